/*
 * Tells a ListAdapter how to match and compare menu rows when a new list is diffed. A category row
 * is matched by categoryId and a product row by categoryId together with productId. Rows of
 * different kinds never match.
 */
package com.valraren.tda.components.flight.menu.adapter

import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.components.flight.menu.models.ValmeLioProductsUI

object ProductDiffCallback : DiffUtil.ItemCallback<ValmeLioProductsUI>() {

    override fun areItemsTheSame(
        oldItem: ValmeLioProductsUI,
        newItem: ValmeLioProductsUI
    ): Boolean {
        return when {
            oldItem is ValmeLioProductsUI.CategoryUIModel &&
            newItem is ValmeLioProductsUI.CategoryUIModel ->
                oldItem.categoryId == newItem.categoryId

            // A product is identified by the pair of ids, so the same productId under two
            // categories counts as two separate rows.
            oldItem is ValmeLioProductsUI.ProductUIModel &&
            newItem is ValmeLioProductsUI.ProductUIModel ->
                oldItem.categoryId == newItem.categoryId &&
                oldItem.productId == newItem.productId

            else -> false
        }
    }

    override fun areContentsTheSame(
        oldItem: ValmeLioProductsUI,
        newItem: ValmeLioProductsUI
    ): Boolean {
        return when {
            // Only the name is compared for categories, so a change to any other category field
            // does not cause a rebind.
            oldItem is ValmeLioProductsUI.CategoryUIModel &&
            newItem is ValmeLioProductsUI.CategoryUIModel ->
                oldItem.categoryName == newItem.categoryName

            oldItem is ValmeLioProductsUI.ProductUIModel &&
            newItem is ValmeLioProductsUI.ProductUIModel ->
                oldItem == newItem

            else -> false
        }
    }
}
