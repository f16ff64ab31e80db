/*
 * A closed set of duration UI states. The display state carries all duration names plus the
 * selected one, and errors default to HiddenState.
 */
package app.search.state

import com.valraren.tda.landetec.base.state.error.ErrorState

sealed class DurationUiState : UiState() {
    object Loading : DurationUiState()

    object Idle : DurationUiState()

    data class DisplayDataUiState(
        val listOfDurations: List<String>,
        val currentSelectedDurationName: String
    ) : DurationUiState()

    object Empty : DurationUiState()

    data class ErrorUiState(val errorState: ErrorState = ErrorState.HiddenState) : DurationUiState()
}
