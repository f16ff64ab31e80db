/*
 * Turns one integer cause into a UI state update on a BraneRixViewModel, so one class can act as
 * both the subscribe hook and the error handler of an Rx call. Causes 0 and 2 post a full-screen
 * loading state, 1 maps the failure to a network error, and any other value posts an empty error,
 * all into stateLiveData.
 */
package app.iab

import functions.ActionConsumer
import app.network.error.asNetworkError
import com.valraren.tda.landetec.base.state.LoadingState
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState

class BraneRixCallback(
    private val viewModel: BraneRixViewModel,
    private val cause: Int
) : ActionConsumer<Any> {
    override fun accept(t: Any) {
        when(cause){
            0 -> {
                // postValue rather than setValue lets this branch run off the main thread.
                viewModel.stateLiveData.postValue(
                    UiState.LoadingUiState(
                        LoadingState.FullScreenLoadingState(true)
                    )
                )
            }
            1 -> {
                // This branch and the else branch need t to be a Throwable; any other value fails
                // the cast with ClassCastException.
                viewModel.errorHandler.postError(
                    t as Throwable,
                    ErrorState.NetworkFailure(t.asNetworkError()),
                    viewModel.stateLiveData
                )
            }
            2 -> {
                viewModel.stateLiveData.postValue(
                    UiState.LoadingUiState(
                        LoadingState.FullScreenLoadingState(true)
                    )
                )
            }
            else -> {
                viewModel.errorHandler.postError(
                    t as Throwable,
                    ErrorState.EmptyError(),
                    viewModel.stateLiveData
                )
            }
        }
    }
}
