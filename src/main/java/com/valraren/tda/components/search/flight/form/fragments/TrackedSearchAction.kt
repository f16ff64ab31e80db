/*
 * When a flightSearch form is present, logs DATES_CLICK with its oneWay flag and then opens the
 * date picker; a null form skips both steps.
 */
package com.valraren.tda.components.search.flight.form.fragments

import com.valraren.tda.dataingestion.analytics.AnalyticsEvents

internal class TrackedSearchAction(
    val fragment: FlightSearchFormFragment
): () -> Unit {

    override fun invoke() {
        with(fragment.flightSearchViewModel) {
            val form = flightSearch.value
            if (form != null) {
                analytics.trackEvent(AnalyticsEvents.DATES_CLICK, form.oneWay)
                routeFactory.openFlightSearchDatePicker()
            }
        }
    }
}
