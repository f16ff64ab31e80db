/*
 * A closed set of flexibility UI states. The display state carries all flexibility names plus the
 * selected one, and errors default to HiddenState.
 */
package app.search.state

import com.valraren.tda.landetec.base.state.error.ErrorState

sealed class FlexibilityUiState : UiState() {
    object Loading : FlexibilityUiState()

    object Idle : FlexibilityUiState()

    data class DisplayDataUiState(
        val listOfFlexibilities: List<String>,
        val currentSelectedFlexibilityName: String
    ) : FlexibilityUiState()

    object Empty : FlexibilityUiState()

    data class ErrorUiState(val errorState: ErrorState = ErrorState.HiddenState) : FlexibilityUiState()
}
