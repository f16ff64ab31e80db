/*
 * Publishes a copy of the current screen state with loading cleared and an empty error set.
 */
package com.valraren.tda.components.transfer.viewmodels

import com.valraren.tda.landetec.base.state.error.ErrorState

class ErrorStateUpdater(
    private val viewModel: TransferLiveTrackingViewModel,
) {

    suspend fun update() {
        viewModel.screenStateLiveData.value = viewModel.currentScreenState().copy(
            isLoading = false,
            error = ErrorState.EmptyError()
        )
    }
}
