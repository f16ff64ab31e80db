package com.valraren.tda.components.search.holiday.departurepicker.fragments

import com.valraren.tda.components.search.holiday.departurepicker.adapters.DepartureAirportAdapter

/**
 * Returns fragment.airportAdapter, the adapter that receives search result lists from
 * MeldeTixObserver.
 */
internal class ResultsAdapterProvider(
    private val fragment: DorveVanFragment,
) : Function0<DepartureAirportAdapter> {
    override fun invoke(): DepartureAirportAdapter {
        return fragment.airportAdapter
    }
}
