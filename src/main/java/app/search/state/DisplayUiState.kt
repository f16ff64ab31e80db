/*
 * Closed set of display states: loading, empty, idle, a data string, or an error whose state
 * defaults to ErrorState.HiddenState.
 */
package app.search.state

import com.valraren.tda.landetec.base.state.error.ErrorState

sealed class DisplayUiState : UiState() {

    object LoadingUiState : DisplayUiState()

    object EmptyUiState : DisplayUiState()

    object IdleUiState : DisplayUiState()

    data class DisplayDataUiState(
        val displayData: String
    ) : DisplayUiState()

    data class ErrorUiState(
        val errorState: ErrorState = ErrorState.HiddenState
    ) : DisplayUiState()
}
