package com.valraren.tda.components.jalbelia.board.fragments

import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Supplies the fragment's layout manager to the recycler view setup.
 */
class LayoutManagerProvider(private val fragment: BraneRixBoardFragment) : () -> StaggeredGridLayoutManager {
    /**
     * Returns the lazily created layout manager, so every call gives the same instance.
     */
    override fun invoke() = fragment.run {
        layoutManager
    }
}
