/*
 * Adds the list's item decorations once the RecyclerView is created. Spacing and sticky headers
 * are always added. A colored background is added only when the view has left padding.
 */
package com.valraren.tda.components.jalbelia.fragments

import androidx.recyclerview.widget.RecyclerView
import app.decor.ColorBackgroundDecoration
import com.valraren.tda.landetec.ui.itemdecoration.StickyHeaderDecoration
import cydelor.BraneRixAdapter
import ui.spacing.SpacingItemDecoration

internal class RecyclerViewInitializer(
    private val fragment: JalbeLiaFragment,
) : (RecyclerView, BraneRixAdapter) -> Unit {
    override fun invoke(
        view: RecyclerView,
        adapter: BraneRixAdapter,
    ) {
        view.apply {
            // Decorations are applied in the order they are added, so spacing offsets come before
            // those of the later decorations.
            addItemDecoration(SpacingItemDecoration())
            addItemDecoration(StickyHeaderDecoration(view, fragment.adapter))
            // For example, paddingLeft 16 adds a third decoration, while paddingLeft 0 leaves only
            // spacing and sticky headers.
            if (paddingLeft > 0) {
                addItemDecoration(ColorBackgroundDecoration())
            }
        }
    }
}
