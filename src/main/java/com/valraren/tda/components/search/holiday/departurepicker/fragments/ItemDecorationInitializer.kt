/*
 * Adds a departure-airport divider decoration, built from the fragment's context, to the
 * RecyclerView it is given.
 */
package com.valraren.tda.components.search.holiday.departurepicker.fragments

import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.components.search.holiday.departurepicker.adapters.DepartureAirportAdapter
import com.valraren.tda.components.search.holiday.departurepicker.adapters.DepartureAirportDividerDecoration

internal class ItemDecorationInitializer(
    private val fragment: DorveVanFragment,
) : Function2<RecyclerView, DepartureAirportAdapter, Unit> {
    override fun invoke(p1: RecyclerView, p2: DepartureAirportAdapter) {
        // addItemDecoration appends rather than replaces, so calling this twice on the same
        // RecyclerView draws two sets of dividers.
        p1.addItemDecoration(DepartureAirportDividerDecoration(fragment.requireContext()))
    }
}
