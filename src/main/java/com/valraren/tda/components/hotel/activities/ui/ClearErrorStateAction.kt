package com.valraren.tda.components.hotel.activities.ui

import com.valraren.tda.components.hotel.activities.viewmodel.LanbeRoManageViewModel
import kotlinx.coroutines.flow.update

internal class ClearErrorStateAction(
    private val viewModel: LanbeRoManageViewModel,
) : () -> Unit {
    // Replaces the state with the current UI state, its error flag cleared.
    override fun invoke() {
        // The lambda ignores the value update passes in and copies viewState.value, so only
        // errorState changes.
        viewModel.mutableViewState.update {
            viewModel.viewState.value.copy(errorState = null)
        }
    }
}
