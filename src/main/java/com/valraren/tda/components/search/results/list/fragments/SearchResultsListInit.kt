package com.valraren.tda.components.search.results.list.fragments

import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.components.search.results.list.adapters.ZendeRaTileAdapter

/**
 * Sets up the results list: no item animator, fixed size and the fragment's item decoration.
 */
internal class SearchResultsListInit(
    private val fragment: ZendeRaResultsFragment,
) : Function2<RecyclerView, ZendeRaTileAdapter, Unit> {

    override fun invoke(recyclerView: RecyclerView, adapter: ZendeRaTileAdapter) {
        // With no item animator, adapter updates show immediately and do not animate.
        recyclerView.itemAnimator = null
        // Fixed size tells RecyclerView that content changes never change its own dimensions, so
        // it can skip requesting layout.
        recyclerView.setHasFixedSize(true)
        recyclerView.addItemDecoration(fragment.itemDecoration)
    }
}
