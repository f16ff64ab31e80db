/*
 * Sends holiday-search analytics through the inherited AnalyticsHelper. Event methods assign
 * contextData and then call trackEvent, screen views use trackScreenView with the
 * "browse:holiday:" prefix, and the search screen adds fields to the tracked property map before
 * trackAction.
 */
package com.valraren.tda.components.search.holiday.analytics

import androidx.core.util.Pair
import com.valraren.tda.core.di.context.ContextHolder
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper
import com.valraren.tda.dataingestion.analytics.EventParams
import com.valraren.tda.dataingestion.analytics.TrackedPropertiesType
import java.util.HashMap

open class ZendeRaAnalytics : AnalyticsHelper() {

    /**
     * Lazy, so ContextHolder is first asked for a provider when trackBrowse runs.
     */
    private val contextLazy = lazy { ContextHolder.getContextProvider() }

    fun trackFlyingFrom(eventName: Pair<String, String?>) {
        this.contextData = mapOf("flying_from_hol" to "flying_from_hol")
        trackEvent(eventName)
    }

    fun trackBrowse(screenName: String) {
        trackScreenView(
            screenName,
            EventParams.Builder(contextLazy.value.getContext(), HashMap()).build(),
            "browse:holiday:"
        )
    }

    fun trackEventWithProperties(eventName: Pair<String, String?>, eventProperties: HashMap<String, Any>) {
        this.contextData = eventProperties
        trackEvent(eventName)
    }

    fun trackSearchScreen(screenName: String) {
        // The map is changed in place and then fetched again for trackAction, so these puts reach
        // it only if both calls return the same mutable map; a null result skips every put.
        val trackedProperties = getTrackedProperties(TrackedPropertiesType.TEALIUM_TRACKED_PROPERTIES)?.properties
        trackedProperties?.put("screenCategory", "Search")
        trackedProperties?.put("siteSection", "Beach")

        trackedProperties?.put("screenSubCategory", screenName)

        trackAction(
            eventName = screenName,
            map = getTrackedProperties(TrackedPropertiesType.TEALIUM_TRACKED_PROPERTIES)?.properties
        )
    }
}
