/*
 * A closed set of text UI states; the display case carries one string, and errors default to
 * HiddenState.
 */
package app.search.state

import com.valraren.tda.landetec.base.state.error.ErrorState

sealed class TextUiState : UiState() {
    object Loading : TextUiState()

    object Idle : TextUiState()

    object Empty : TextUiState()

    data class ErrorUiState(val errorState: ErrorState = ErrorState.HiddenState) : TextUiState()

    data class DisplayDataUiState(val displayData: String) : TextUiState()
}
