/*
 * Function object for the recycler setup that returns the fragment's lazily built staggered layout
 * manager, the same instance on each call.
 */
package com.valraren.tda.components.jalbelia.flights.fragments

import androidx.recyclerview.widget.StaggeredGridLayoutManager

internal class StaggeredLayoutManagerProvider(
    private val fragment: FlightsSingleTabFragment
) : Function0<StaggeredGridLayoutManager> {

    override fun invoke(): StaggeredGridLayoutManager {
        return fragment.layoutManager
    }
}
