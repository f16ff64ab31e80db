/*
 * Builds a new vertical staggered grid layout manager on each call.
 */
package com.valraren.tda.components.search.results.list.fragments

import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.valraren.tda.R

class StaggeredLayoutManagerFactory(
    private val fragment: ZendeRaResultsFragment
) : () -> StaggeredGridLayoutManager {

    override fun invoke(): StaggeredGridLayoutManager {
        // The column count is read from the fragment's resources when the factory is invoked, so
        // the fragment must be attached then.
        val columns = fragment.resources.getInteger(R.integer.staggered_layout_columns)
        return StaggeredGridLayoutManager(columns, StaggeredGridLayoutManager.VERTICAL)
    }
}
