package com.valraren.tda.components.search.results.list.fragments

import androidx.recyclerview.widget.GridLayoutManager
import com.valraren.tda.R

/**
 * Creates the [GridLayoutManager] for the [ZendeRaResultsFragment].
 *
 * @param owner is a reference to the fragment, whose resources and context are used to initialize the layout manager.
 */
internal class GridLayoutManagerProvider(private val owner: ZendeRaResultsFragment) :
    () -> GridLayoutManager {
    override fun invoke(): GridLayoutManager {
        // The column count comes from resources, so it can differ per screen configuration.
        val columns = owner.resources.getInteger(R.integer.staggered_layout_columns)
        return GridLayoutManager(owner.requireContext(), columns).apply {
            // The lookup gets the same column count, so span sizes agree with the grid.
            spanSizeLookup = SearchSpanSizeLookup(owner, columns)
        }
    }
}
