package com.valraren.tda.components.hotel.activities.ui

import com.valraren.tda.components.hotel.activities.viewmodel.LanbeRoManageViewModel
import kotlinx.coroutines.flow.update

internal class ClearErrorStateAction(
    private val viewModel: LanbeRoManageViewModel,
) : () -> Unit {
    // Replaces the state with the current UI state, its error flag cleared.
    override fun invoke() {
        // The lambda ignores the value update passes in and copies uiState.value, so only isError
        // changes.
        viewModel.mutableUiState.update {
            viewModel.uiState.value.copy(isError = false)
        }
    }
}
