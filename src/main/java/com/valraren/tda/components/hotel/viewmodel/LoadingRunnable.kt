/*
 * Rx Action that resets the check-in screen to InitialUiState when loading was shown, using
 * postValue so it can run on any thread.
 */
package com.valraren.tda.components.hotel.viewmodel

import com.valraren.tda.landetec.base.state.UiState
import io.reactivex.functions.Action

class LoadingRunnable(
    private val showLoading: Boolean,
    private val viewModel: HotelCheckInViewModel
) : Action {
    override fun run() {
        if (showLoading) {
            viewModel.stateLiveData.postValue(
                UiState.InitialUiState
            )
        }
    }
}
