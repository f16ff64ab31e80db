/*
 * Lists the states a screen can be in. The loading, error, pagination and message states carry
 * their details as fields.
 */
package com.valraren.tda.landetec.base.state

import com.valraren.tda.landetec.base.state.error.ErrorState

sealed class UiState {
    object InitialUiState : UiState()
    object ContentUiState : UiState()
    data class LoadingUiState(val loadingState: LoadingState) : UiState()
    data class ErrorUiState(val errorState: ErrorState) : UiState()
    /**
     * Both flags default to true, so PaginationLoadingUiState() means a bottom loader is showing.
     */
    data class PaginationLoadingUiState(
        val isLoading: Boolean = true,
        val isBottomLoader: Boolean = true
    ) : UiState()

    data class DismissibleMessageUiState(val message: String) : UiState()
}
