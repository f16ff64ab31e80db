/*
 * Builds the products grid's layout manager, taking the column count from an integer resource and
 * installing a CategorySpanSizeLookup that widens category headers.
 */
package com.valraren.tda.components.flight.menu.fragments

import androidx.recyclerview.widget.GridLayoutManager
import com.valraren.tda.R

internal class ProductsLayoutManagerFactory(private val fragment: ValmeLioProductsFragment) :
    () -> GridLayoutManager {
    override fun invoke(): GridLayoutManager {
        val layoutManager = GridLayoutManager(
            fragment.context,
            fragment.resources.getInteger(R.integer.flight_menu_category_product_layout_columns)
        )
        // The lookup reads spanCount from the manager it is given, so it must receive this same
        // instance.
        layoutManager.spanSizeLookup = CategorySpanSizeLookup(fragment, layoutManager)
        return layoutManager
    }
}
