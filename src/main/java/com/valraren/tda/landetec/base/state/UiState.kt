package com.valraren.tda.landetec.base.state

import com.valraren.tda.landetec.base.state.error.ErrorState

sealed class UiState {
    object InitialUiState : UiState()
    object ContentUiState : UiState()
    data class LoadingUIState(val loadingState: LoadingState) : UiState()
    data class ErrorUIState(val errorState: ErrorState) : UiState()
    /**
     * Both flags default to true, so the no-argument form means loading with the bottom loader.
     */
    data class PaginationLoadingUIState(
        val isLoading: Boolean = true,
        val isBottomLoader: Boolean = true
    ) : UiState()

    data class DismissibleMessageUIState(val message: String) : UiState()
}
