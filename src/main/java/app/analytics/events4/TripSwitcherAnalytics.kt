/*
 * Sends a trip-switcher screen-view event whose context holds the switch position read from the
 * given TripSwitcherSource.
 */
package app.analytics.events4

import com.valraren.tda.analytics.TripSwitcherSource
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

class TripSwitcherAnalytics : AnalyticsHelper() {

    fun trackTripSwitch(tripSwitcherSource: TripSwitcherSource) {
        // Replaces the inherited contextData on each call, so only switchPosition goes out with
        // the event.
        contextData = mutableMapOf(
            "switchPosition" to tripSwitcherSource.source
        )
        trackScreenView(AnalyticsEvents.tripsSwitcher.first, contextData)
    }
}
