/*
 * When invoked and the view model's flightSearch value holds a form, logs DEPARTURE_AIRPORT_CLICK
 * with that form's oneWay flag and then opens the from/to screen with the departure-airport type
 * value; a null form does nothing.
 */
package com.valraren.tda.components.search.flight.form.fragments

import com.valraren.tda.components.search.flight.dorvevan.models.FlightSearchDorveVanType
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents

internal class DepartureAirportAction(
    val fragment: FlightSearchFormFragment
): () -> Unit {

    override fun invoke() {
        with(fragment.flightSearchViewModel) {
            val form = flightSearch.value
            if (form != null) {
                analytics.trackEvent(AnalyticsEvents.DEPARTURE_AIRPORT_CLICK, form.oneWay)
                routeFactory.openFlightSearchFromTo(FlightSearchDorveVanType.DEPARTURE_AIRPORT.value)
            }
        }
    }
}
