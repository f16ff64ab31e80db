/*
 * Styles the account screen's recycler view. It sets a default item animator, adds spacing
 * decoration built from the fragment's context, and pads the list at top and bottom.
 */
package com.valraren.tda.components.account.fragments

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import app.ui.decoration2.SpacingItemDecoration
import groupcard.GroupCardAdapter

internal class SetupRecyclerView(
    private val  fragment: AccountFragment
): (RecyclerView, GroupCardAdapter) -> Unit {
    override fun invoke(
        recyclerView: RecyclerView,
        adapter: GroupCardAdapter): Unit =  with(fragment){

            recyclerView.let {
                it.itemAnimator = DefaultItemAnimator()
                // addItemDecoration appends rather than replaces, so running this twice on one
                // RecyclerView stacks two spacing decorations.
                it.addItemDecoration(SpacingItemDecoration(requireContext()))
                // Top padding uses R.dimen.dimen_16 and bottom padding uses R.dimen.dimen_32, both
                // converted to pixels from the view's resources. Left and right are set to zero,
                // which overwrites any padding set in the layout.
                it.setPadding(
                    0,
                    it.resources.getDimensionPixelSize(R.dimen.dimen_16),
                    0,
                    it.resources.getDimensionPixelSize(R.dimen.dimen_32)
                )
            }
        }
    }
