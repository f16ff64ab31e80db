package com.valraren.tda.components.hotel.viewmodel

import com.valraren.tda.landetec.base.state.LoadingState
import com.valraren.tda.landetec.base.state.UiState

// Turns the loading flag into a full-screen loading state
internal object BooleanStateMapper : (Boolean) -> UiState.LoadingUiState {
    override fun invoke(value: Boolean) =
        UiState.LoadingUiState(LoadingState.FullScreenLoadingState(value))
}
