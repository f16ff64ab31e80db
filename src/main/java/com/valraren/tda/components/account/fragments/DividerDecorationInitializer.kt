/*
 * Adds a section divider decoration to a RecyclerView, built from the preference category divider
 * drawable, two pixel offsets read from dimension resources, and the account info fragment's
 * GroupCardDividerStrategy.
 */
package com.valraren.tda.components.account.fragments

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.SectionDividerDecoration
import groupcard.GroupCardItem

internal class DividerDecorationInitializer(val fragment: AccountInfoFragment) : (RecyclerView, GroupCardItem) -> Unit {

    /**
     * Each call adds one more decoration, and requireContext throws if the fragment is not
     * attached when this runs.
     */
    override fun invoke(recyclerView: RecyclerView, groupCardItem: GroupCardItem) {
        recyclerView.addItemDecoration(
            SectionDividerDecoration(
                ContextCompat.getDrawable(
                    fragment.requireContext(),
                    com.valraren.tda.R.drawable.preference_category_divider
                ),
                recyclerView.resources.getDimensionPixelOffset(com.valraren.tda.R.dimen.dimen_12),
                recyclerView.resources.getDimensionPixelOffset(com.valraren.tda.R.dimen.dimen_672),
                AccountInfoFragment.GroupCardDividerStrategy()
            )
        )
    }
}
