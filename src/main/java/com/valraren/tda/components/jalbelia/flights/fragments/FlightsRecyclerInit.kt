/*
 * Sets up the flight list's RecyclerView: it adds the fragment's decoration, turns off item
 * animation on tablets, and then feeds paged results into the adapter through a type 0
 * FlightsListObserver.
 */
package com.valraren.tda.components.jalbelia.flights.fragments

import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.landetec.extensions.isTabletDevice
import galnevia.FlightListAdapter

internal class FlightsRecyclerInit(
    private val fragment: FlightsSingleTabFragment,
) : Function2<RecyclerView, FlightListAdapter, Unit> {

    override fun invoke(p1: RecyclerView, p2: FlightListAdapter) {
        p1.addItemDecoration(fragment.itemDecoration)
        if (p1.context.isTabletDevice()) {
            p1.itemAnimator = null
        }
        // Observation is bound to the view lifecycle, so it ends when the fragment's view is
        // destroyed.
        with(fragment.viewModel) {
            pagingRepository.pagedList
                .observe(
                    fragment.viewLifecycleOwner,
                    FlightsListObserver(
                        fragment = fragment,
                        type = 0,
                    ),
                )
        }
    }
}
