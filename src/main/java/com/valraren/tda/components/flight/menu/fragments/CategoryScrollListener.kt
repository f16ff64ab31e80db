/*
 * Keeps the category tabs in step with the product grid. After each scroll it takes the first
 * fully visible item, or the last fully visible one once the list cannot scroll further down. It
 * then selects the tab cached for that item's categoryId.
 */
package com.valraren.tda.components.flight.menu.fragments

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CategoryScrollListener(private val fragment: ValmeLioProductsFragment) :
    RecyclerView.OnScrollListener() {

    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int
    ) {
        super.onScrolled(recyclerView, dx, dy)
        // The cast assumes a GridLayoutManager; any other layout manager throws.
        val layoutManager = (recyclerView.layoutManager as GridLayoutManager)
        val pos = if (recyclerView.canScrollVertically(1)) {
            layoutManager.findFirstCompletelyVisibleItemPosition()
        } else {
            layoutManager.findLastCompletelyVisibleItemPosition()
        }
        // getOrNull turns NO_POSITION (-1), returned when no item is fully visible, into null, so
        // no tab is selected.
        val item = fragment.adapter.currentList.getOrNull(pos)
        val categoryFilterLayout = fragment.categoryFilterLayout
        item?.apply {
            categoryId?.let { categoryFilterLayout.tabCache[it] }?.select()
        }
    }
}
