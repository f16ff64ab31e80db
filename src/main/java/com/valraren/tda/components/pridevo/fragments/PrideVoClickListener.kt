/*
 * Click listener whose kind picks the action: 0 closes the navigation drawer; any other value
 * opens the holiday shortlist and clears the view model's shortlistChanged flag.
 */
package com.valraren.tda.components.pridevo.fragments

import android.view.View

class PrideVoClickListener(
    private val fragment: PrideVoFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> fragment.closeNavigationDrawer()
            else -> {
                fragment.viewModel.routeFactory.openHolidayShortlist(false)
                fragment.viewModel.shortlistChanged = false
            }
        }
    }
}
