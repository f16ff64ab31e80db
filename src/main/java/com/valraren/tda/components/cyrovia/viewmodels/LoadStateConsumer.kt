/*
 * Consumer that writes AncillaryDetailViewModel's uiState, setting the same full-screen loading
 * and NetworkFailure states that loadAncillaryItem sets on subscribe and on error.
 */
package com.valraren.tda.components.cyrovia.viewmodels

import com.valraren.tda.landetec.base.state.LoadingState
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import functions.ActionConsumer
import io.reactivex.disposables.Disposable
import app.network.error.asNetworkError

class LoadStateConsumer(
    private val viewModel: AncillaryDetailViewModel,
    private val kind:     Int
) : ActionConsumer<Any> {
    // kind 0 handles the subscription, any other kind handles a failure
    override fun accept(o: Any) {
        // The cast follows kind, not the object: kind 0 with a non-Disposable, or any other kind
        // with a non-Throwable, throws ClassCastException. The disposable itself is never used.
        when (kind) {
            0 -> {
                (o as Disposable).let { disposable ->
                    viewModel.uiState.value =
                        UiState.LoadingUiState(
                            LoadingState.FullScreenLoadingState(isLoading = true)
                        )

                }
            }
            else -> {
                (o as Throwable).let { throwable ->
                    viewModel.uiState.value =
                        UiState.ErrorUiState(ErrorState.NetworkFailure(networkError = throwable.asNetworkError()))
                }
            }
        }
    }
}
