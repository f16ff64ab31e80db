/*
 * Makes category header items span the whole grid width while every other item takes one column,
 * by checking the type of the adapter item at each position.
 */
package com.valraren.tda.components.flight.menu.fragments

import androidx.recyclerview.widget.GridLayoutManager
import com.valraren.tda.components.flight.menu.models.ValmeLioProductsUI

class CategorySpanSizeLookup(
    private val fragment: ValmeLioProductsFragment,
    private val layoutManager: GridLayoutManager
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        val item = fragment.adapter.currentList[position]
        return if (item is ValmeLioProductsUI.CategoryUIModel) {
            // With spanCount 3, a header takes all 3 spans, so it sits alone on its row.
            layoutManager.spanCount
        } else {
            1
        }
    }
}
