/*
 * Adds a separator decoration with default margins and a default separator, both built from the
 * fragment's context, to the given recycler view. Each call adds another decoration, and the
 * fragment must be attached when it runs.
 */
package com.valraren.tda.components.bookingamendments

import androidx.recyclerview.widget.RecyclerView

import com.valraren.tda.landetec.ui.itemdecoration.SeparatorDecoration

class RecyclerViewInitializer(
    private val fragment: BookingAmendmentsFragment,
) : Function2<RecyclerView, BookingAmendmentsAdapter, Unit> {

    override fun invoke(recyclerView: RecyclerView, adapter: BookingAmendmentsAdapter) {
        recyclerView.addItemDecoration(
            SeparatorDecoration(
                SeparatorDecoration.defaultMargins(fragment.requireContext()),
                SeparatorDecoration.defaultSeparator(fragment.requireContext())
            )
        )
    }
}
