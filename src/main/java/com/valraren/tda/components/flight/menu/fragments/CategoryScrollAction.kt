/*
 * Scrolls the products grid so that the first adapter item with the chosen category's id sits at
 * the top, reading the adapter list and the layout manager from the fragment.
 */
package com.valraren.tda.components.flight.menu.fragments

import androidx.recyclerview.widget.GridLayoutManager
import com.valraren.tda.components.flight.menu.models.ValmeLioProductsUI

internal class CategoryScrollAction(private val fragment: ValmeLioProductsFragment) :
    (ValmeLioProductsUI.CategoryUIModel) -> Unit {
    override fun invoke(category: ValmeLioProductsUI.CategoryUIModel) {
        val list = fragment.adapter.currentList
        val index = list.indexOfFirst { it.categoryId == category.categoryId }

        (fragment.productsList.layoutManager as? GridLayoutManager)?.scrollToPositionWithOffset(
            index,
            0
        )
    }
}
