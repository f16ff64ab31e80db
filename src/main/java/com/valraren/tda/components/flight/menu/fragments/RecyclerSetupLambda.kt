/*
 * Prepares the product RecyclerView for the menu. It reads dimension resources in pixels and
 * builds the grid spacing and divider settings from them. It then attaches a
 * CategoryDividerDecoration and a CategoryScrollListener. Each call adds another decoration and
 * listener to the same view.
 */
package com.valraren.tda.components.flight.menu.fragments

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.components.flight.menu.adapter.ValmeLioProductsAdapter
import com.valraren.tda.landetec.ui.helpers.StickyHeaderOffsets

internal class RecyclerSetupLambda(private val fragment: ValmeLioProductsFragment
) : (RecyclerView, ValmeLioProductsAdapter) -> Unit {

    override fun invoke(productsRecyclerView: RecyclerView, adapter: ValmeLioProductsAdapter) {
        val offset24 = productsRecyclerView.resources.getDimensionPixelOffset(R.dimen.dimen_24)
        val offset8 = productsRecyclerView.resources.getDimensionPixelOffset(R.dimen.dimen_8)
        val offset16 = productsRecyclerView.resources.getDimensionPixelOffset(R.dimen.dimen_16)
        // getDimensionPixelSize rounds and keeps a nonzero dimension at least one pixel, whereas
        // getDimensionPixelOffset above truncates.
        val offset1 = productsRecyclerView.context.resources.getDimensionPixelSize(R.dimen.dimen_1)

        // The first and last rows share the 24 dimension, rows in between use the 8 one, and
        // columns use the 16 one, which the decoration halves on inner edges.
        val spacing = StickyHeaderOffsets(
            startPadding = offset24,
            endPadding = offset24,
            topPadding = offset8,
            bottomPadding = offset8,
            leftPadding = offset16,
            rightPadding = offset16
        )

        productsRecyclerView.addItemDecoration(
            CategoryDividerDecoration(
                CategoryDividerDecoration.Config(
                    dividerColor = ContextCompat.getColor(
                        fragment.requireContext(),
                        R.color.tui_grey_25
                    ),
                    offset1 = offset1,
                    offset16 = offset16,
                    offset8 = offset8
                ),
                spacing
            )
        )

        productsRecyclerView.addOnScrollListener(
            CategoryScrollListener(fragment)
        )
    }
}
