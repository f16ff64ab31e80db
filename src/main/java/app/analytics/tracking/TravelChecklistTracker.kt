/*
 * Tags the Tealium property map from AnalyticsHelper with fixed Bookflow and Travel Checklist
 * values and the screen name, then reports the screen through trackAction.
 */
package app.analytics.tracking

import com.valraren.tda.dataingestion.analytics.AnalyticsHelper
import com.valraren.tda.dataingestion.analytics.TrackedPropertiesType

class TravelChecklistTracker : AnalyticsHelper() {
        fun trackChecklistScreen(screenName: String, category: String, section: String) {
            // The map is fetched here and fetched again for trackAction below, so these values
            // reach trackAction only when both calls return the same map object.
            getTrackedProperties(TrackedPropertiesType.TEALIUM_TRACKED_PROPERTIES)?.properties?.let {
                it["screenCategory"] = CHECKLIST_CATEGORY
                it["siteSection"] = CHECKLIST_SECTION
                it["screenSubCategory"] = screenName
            }

            trackAction(screenName, getTrackedProperties(TrackedPropertiesType.TEALIUM_TRACKED_PROPERTIES)?.properties)
        }

        companion object {
            private const val CHECKLIST_CATEGORY = "Bookflow"
            private const val CHECKLIST_SECTION = "Travel Checklist"
        }

}
