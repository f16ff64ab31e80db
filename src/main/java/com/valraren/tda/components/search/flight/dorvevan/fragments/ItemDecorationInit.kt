/*
 * Attaches a header divider decoration, built from the fragment's context, to a recycler view.
 */
package com.valraren.tda.components.search.flight.dorvevan.fragments

import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.components.search.flight.dorvevan.adapters.FlightDorveVanAdapter
import com.valraren.tda.components.search.flight.dorvevan.adapters.HeaderDividerDecoration

/**
 * Initializes the Item Decoration.
 * */
internal class ItemDecorationInit(private val fragment: DorveVanFragment) :
    Function2<RecyclerView, FlightDorveVanAdapter, Unit>{

    override fun invoke(recyclerView: RecyclerView, adapter: FlightDorveVanAdapter) {
        // requireContext throws if the fragment is not attached, so call this only while attached.
        val itemDecoration = HeaderDividerDecoration(
            fragment.requireContext()
        )
        // Each call adds one more decoration, so calling twice on one view draws dividers twice.
        recyclerView.addItemDecoration(itemDecoration)
    }
}
