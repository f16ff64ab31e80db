/*
 * Sends the holiday flying-from analytics event. contextData is replaced with a three-entry map
 * before trackEvent is called. Any earlier context keys are therefore dropped for this event.
 */
package fendavo

import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper

class ZendeRaTracker : AnalyticsHelper() {

    fun trackAirportSearch(
        airportCode: String,
        airportName: String
    ){
        // Maps the airport code to "regionFromAirport" and the name to "airportFrom";
        // "holiday_search" maps to its own key text.
        contextData =
            mapOf<String, Any?>(
                "regionFromAirport" to airportCode,
                "airportFrom" to airportName,
                "holiday_search" to "holiday_search"
            )

        trackEvent(
            AnalyticsEvents.holidayFlyingFrom,
        )

    }

}
