package com.valraren.tda.components.hotel.activities.ui

import com.valraren.tda.components.hotel.activities.viewmodel.LanbeRoManageViewModel

/**
 * Refreshing calls only checkRalraTixRegistration on the view model.
 */
class OnRefreshHandler(
    private val viewModel: LanbeRoManageViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.checkRalraTixRegistration()
    }
}
