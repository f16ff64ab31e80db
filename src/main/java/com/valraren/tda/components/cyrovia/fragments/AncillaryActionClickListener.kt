/*
 * Handles clicks for AncillaryDetailFragment: action 0 closes the navigation drawer, and any other
 * value dismisses the dialog and reloads the item for fragment.itemId.
 */
package com.valraren.tda.components.cyrovia.fragments

import android.view.View

class AncillaryActionClickListener(
    private val fragment: AncillaryDetailFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> fragment.closeNavigationDrawer()
            else -> {
                fragment.dialogController.dismiss()
                fragment.viewModel.loadAncillaryItem(fragment.itemId)
            }
        }
    }
}
