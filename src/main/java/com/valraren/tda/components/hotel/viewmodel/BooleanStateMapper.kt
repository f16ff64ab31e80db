package com.valraren.tda.components.hotel.viewmodel

import com.valraren.tda.landetec.base.state.LoadingState
import com.valraren.tda.landetec.base.state.UiState

// Turns the loading flag into a full-screen loading state
internal object BooleanStateMapper : (Any) -> UiState {
    /**
     * Any value other than a Boolean throws ClassCastException.
     */
    override fun invoke(value: Any) =
        UiState.LoadingUiState(LoadingState.FullScreenLoadingState(value as Boolean))
}
