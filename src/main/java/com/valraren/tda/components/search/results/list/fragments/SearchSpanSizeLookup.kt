package com.valraren.tda.components.search.results.list.fragments

import androidx.recyclerview.widget.GridLayoutManager

/**
 * Items of view type 10046 take a single span; every other item takes [spanCount] spans.
 */
class SearchSpanSizeLookup(
    private val fragment: ZendeRaResultsFragment,
    private val spanCount: Int,
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        // The position indexes concatAdapter, so it counts items across all of its concatenated
        // adapters.
        if (fragment.concatAdapter.getItemViewType(position) == 10046) {
            return 1
        }
        return spanCount
    }
}
