/*
 * One Consumer class serves both sides of the view model's load call: kind 0 is passed to
 * doOnSubscribe, and kind 1 is passed to subscribe as the error handler.
 */
package com.valraren.tda.components.cyrovia.viewmodels

import com.valraren.tda.landetec.base.state.LoadingState
import com.valraren.tda.landetec.base.state.UiState
import io.reactivex.functions.Consumer
import io.reactivex.disposables.Disposable

class CyroviaConsumer(
    val viewModel: CyroviaViewModel,
    val kind: Int
) : Consumer<Any> {

    override fun accept(t: Any?) {
        // kind 0 handles the subscription, any other kind handles an error
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if a kind-0 consumer receives anything other
                // than a Disposable.
                t as Disposable
                viewModel.state.value =
                    UiState.LoadingUiState(LoadingState.FullScreenLoadingState(true))
            }
            else -> {
                t as Throwable
                viewModel.handleError(t)
            }
        }
    }
}
