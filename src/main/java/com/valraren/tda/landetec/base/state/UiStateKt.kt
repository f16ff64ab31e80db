/*
 * Turns a UiState into a call to its matching handler, either composable lambdas or plain
 * callbacks, and writes common UiState values into a MutableLiveData. Every handler defaults to
 * doing nothing, so callers pass only the cases they need.
 */
package com.valraren.tda.landetec.base.state

import androidx.compose.runtime.Composable
import androidx.lifecycle.MutableLiveData
import com.valraren.tda.landetec.base.state.error.ErrorState

/**
 * Wraps a flag as a full-screen loading state; false yields a LoadingUiState whose isLoading is
 * false, which whenState passes on as onLoading(false).
 */
val booleanToLoadingState = { loading: Boolean -> UiState.LoadingUiState(LoadingState.FullScreenLoadingState(loading)) }

@Composable
fun UiState.OnComposeTransientState(
    errorStateLambda: @Composable (ErrorState) -> Unit = {},
    booleanStateLambda: @Composable (Boolean) -> Unit = {},
    screenLambda: @Composable () -> Unit = {},
    surfaceLambda: @Composable () -> Unit = {}
) {
    // Pagination-loading and message states have no branch here, so they fall into else and render
    // screenLambda as content does.
    when (this) {
        is UiState.LoadingUiState -> {
            booleanStateLambda.invoke(this.loadingState.isLoading)
        }

        is UiState.InitialUiState -> {
            surfaceLambda.invoke()
        }

        is UiState.ErrorUiState -> {
            errorStateLambda.invoke(this.errorState)
        }

        else -> {
            screenLambda.invoke()
        }
    }
}

fun UiState.whenState(
    onError: (ErrorState) -> Unit = {},
    onLoading: (Boolean) -> Unit = {},
    onDisplayData: () -> Unit = {},
    onDismiss: () -> Unit = {},
    onPaginationLoading: (Boolean, Boolean) -> Unit = { _, _ -> },
    onMessage: (String) -> Unit = {}
) {
    // Each specific subtype is tested before else, which catches content and any other state;
    // InitialUiState is treated as a dismissal.
    when (this) {
        is UiState.LoadingUiState -> {
            onLoading(this.loadingState.isLoading)
        }
        is UiState.InitialUiState -> {
            onDismiss()
        }
        is UiState.ErrorUiState -> {
            onError(this.errorState)
        }
        is UiState.PaginationLoadingUiState -> {
            onPaginationLoading(this.isLoading, this.isBottomLoader)
        }
        is UiState.DismissibleMessageUiState -> {
            onMessage(this.message)
        }
        else -> {
            onDisplayData()
        }
    }
}

/**
 * These setters assign value directly, which LiveData allows only on the main thread.
 */
fun <T : MutableLiveData<UiState>> T.setIdle() {
    value = UiState.InitialUiState
}

fun <T : MutableLiveData<UiState>> T.clearState() {
    value = UiState.ContentUiState
}

fun <T : MutableLiveData<UiState>> T.setError(state: ErrorState) {
    value = UiState.ErrorUiState(state)
}

fun <T : MutableLiveData<UiState>> T.setLoading() {
    value = UiState.LoadingUiState(LoadingState.FullScreenLoadingState(true))
}
