package com.valraren.tda.components.search.holiday.departurepicker.fragments

import com.valraren.tda.components.search.holiday.departurepicker.adapters.DepartureAirportRecentListAdapter

/**
 * Returns fragment.recentSearchAdapter, the adapter that MeldeTixObserver fills with recent
 * selections.
 */
internal class RecentListAdapterProvider(
    private val fragment: DorveVanFragment,
) : Function0<DepartureAirportRecentListAdapter> {
    override fun invoke(): DepartureAirportRecentListAdapter {
        return fragment.recentSearchAdapter
    }
}
