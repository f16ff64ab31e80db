/*
 * Handles clicks for CyroviaListFragment: action 0, the toolbar icon, closes the drawer, and any
 * other value, such as the offline retry's 1, dismisses the dialog and reloads with ancillaryId.
 */
package com.valraren.tda.components.cyrovia.fragments

import android.view.View

class CyroviaListClickListener(
    private val fragment: CyroviaListFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> fragment.closeNavigationDrawer()
            else -> {
                fragment.dialogController.dismiss()
                fragment.viewModel.loadCyrovia(fragment.ancillaryId)
            }
        }
    }
}
