/*
 * Retry callback for the manage screen: calling it asks the manage view model to reload.
 */
package com.valraren.tda.components.hotel.activities.ui

import com.valraren.tda.components.hotel.activities.viewmodel.LanbeRoManageViewModel

internal class ViewModelRetryAction(
    private val viewModel: LanbeRoManageViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.reload()
    }
}
