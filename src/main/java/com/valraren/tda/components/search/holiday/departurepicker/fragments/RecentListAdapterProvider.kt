package com.valraren.tda.components.search.holiday.departurepicker.fragments

import com.valraren.tda.components.search.holiday.departurepicker.adapters.DepartureBubblesAdapter

/**
 * Returns fragment.recentSearchAdapter, the adapter that MeldeTixObserver fills with recent
 * selections.
 */
internal class RecentListAdapterProvider(
    private val fragment: DorveVanFragment,
) : Function0<DepartureBubblesAdapter> {
    override fun invoke(): DepartureBubblesAdapter {
        return fragment.recentSearchAdapter
    }
}
