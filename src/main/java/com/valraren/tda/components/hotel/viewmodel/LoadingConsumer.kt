/*
 * Drives the check-in view model's full-screen loading state from an Rx chain. The type 0 instance
 * turns the spinner on, and an instance of any other type turns it off and shows a resource banner
 * error. Both do nothing when showProgress is false.
 */
package com.valraren.tda.components.hotel.viewmodel

import app.error.BannerErrorState
import com.valraren.tda.landetec.base.state.LoadingState
import com.valraren.tda.landetec.base.state.UiState
import functions.ActionConsumer

class LoadingConsumer(
    private val showProgress: Boolean,
    private val viewModel: HotelCheckInViewModel,
    private val type: Int
) : ActionConsumer<Any> {

    // Type 0 handles the subscription, any other type handles an error.
    override fun accept(item: Any) {
        when (type) {
            0 -> {
                if (showProgress) {
                    // Uses postValue because, unlike the value setter below, it may be called from
                    // any thread, and subscription can happen off the main thread.
                    viewModel.stateLiveData.postValue(
                        UiState.LoadingUiState(
                            LoadingState.FullScreenLoadingState(true)
                        )
                    )
                }
            }
            else -> {
                if (showProgress) {
                    // The two values are set one after the other, so active observers see loading
                    // switched off before the error banner replaces it.
                    viewModel.stateLiveData.value =
                        UiState.LoadingUiState(
                            LoadingState.FullScreenLoadingState(false)
                        )
                    viewModel.stateLiveData.value =
                        UiState.ErrorUiState(BannerErrorState.ResourceBannerMessage())
                }
            }
        }
    }
}
