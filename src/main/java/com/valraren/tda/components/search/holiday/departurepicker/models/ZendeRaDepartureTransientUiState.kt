/*
 * Models one-off events for the holiday departure picker as a closed set of states, and routes a
 * received state to the matching caller-supplied callback. Callers pass only the handlers they
 * need, and the rest default to no-ops.
 */
package com.valraren.tda.components.search.holiday.departurepicker.models

import com.valraren.tda.landetec.base.state.error.ErrorState

sealed class ZendeRaDepartureTransientUiState {
    /**
     * loadingMessage is carried in the state, but the dispatcher hands onLoading only the
     * isLoading flag.
     */
    data class LoadingUIState(val isLoading: Boolean, val loadingMessage: String? = null) : ZendeRaDepartureTransientUiState()
    data class ErrorUIState(val errorState: ErrorState) : ZendeRaDepartureTransientUiState()
    object LocationPermissionUiStateRequired : ZendeRaDepartureTransientUiState()
    object DismissUiState : ZendeRaDepartureTransientUiState()
    object DisplayDataUIState : ZendeRaDepartureTransientUiState()

    companion object {
        fun onZendeRaDepartureTransientUiState(
            transientUIState: ZendeRaDepartureTransientUiState,
            onError: (errorState: ErrorState) -> Unit = {},
            onLoading: (isLoading: Boolean) -> Unit = {},
            onDisplayData: () -> Unit = {},
            onLocationPermissionRequested: () -> Unit = {},
            onDone: (success: Boolean) -> Unit = {},
            onDismiss: () -> Unit = {},
        ) {
            // DisplayDataUIState reaches onDisplayData through the else branch, so a subclass
            // added without its own branch would also be treated as display data.
            when (val state = transientUIState) {
                is LoadingUIState -> onLoading(state.isLoading)
                is ErrorUIState -> onError(state.errorState)
                is DismissUiState -> onDismiss()
                is LocationPermissionUiStateRequired -> onLocationPermissionRequested()
                else -> onDisplayData()
            }
        }

        val toggleLoading: (Boolean) -> LoadingUIState = { isLoading -> LoadingUIState(isLoading) }
    }
}
