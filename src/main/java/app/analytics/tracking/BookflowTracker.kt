/*
 * Sends a tracked action for a checklist screen: it fetches the Tealium property map from
 * AnalyticsHelper, tags it with fixed category and section values plus the screen name, and passes
 * it to trackAction.
 */
package app.analytics.tracking

import com.valraren.tda.dataingestion.analytics.AnalyticsHelper
import com.valraren.tda.dataingestion.analytics.TrackedPropertiesType

class BookflowTracker : AnalyticsHelper() {
        fun trackChecklistScreen(screenName: String, category: String, section: String) {
            // If no property map is returned, the three set calls are skipped and trackAction
            // receives null.
            val properties = getTrackedProperties(TrackedPropertiesType.TEALIUM_TRACKED_PROPERTIES)?.properties

            properties?.set("screenCategory", CHECKLIST_CATEGORY)
            properties?.set("siteSection", CHECKLIST_SECTION)
            properties?.set("screenSubCategory", screenName)

            trackAction(screenName, properties)
        }

        companion object {
            private const val CHECKLIST_CATEGORY = "Bookflow"
            private const val CHECKLIST_SECTION = "Travel Checklist"
        }

}
