/*
 * When a flightSearch form is present, logs PASSENGERS_CLICK with its oneWay flag and then opens
 * the passengers screen; a null form skips both steps.
 */
package com.valraren.tda.components.search.flight.form.fragments

import com.valraren.tda.dataingestion.analytics.AnalyticsEvents

internal class TrackedOpenAction(
    val fragment: FlightSearchFormFragment
): () -> Unit {

    override fun invoke() {
        with(fragment.flightSearchViewModel) {
            val form = flightSearch.value
            if (form != null) {
                analytics.trackEvent(AnalyticsEvents.PASSENGERS_CLICK, form.oneWay)
                routeFactory.openFlightSearchPassengers()
            }
        }
    }
}
