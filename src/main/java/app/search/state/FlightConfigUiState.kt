/*
 * A closed set of flight configuration UI states: loading, idle, empty, an error defaulting to
 * HiddenState, or SelectionItem data to display.
 */
package app.search.state

import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.data.models.search.holiday.config.SelectionItem

sealed class FlightConfigUiState : UiState() {
    object Loading : FlightConfigUiState()

    object Idle : FlightConfigUiState()

    data class DisplayDataUiState(val displayData: List<SelectionItem>) : FlightConfigUiState()

    object Empty : FlightConfigUiState()

    data class ErrorUiState(val errorState: ErrorState = ErrorState.HiddenState) : FlightConfigUiState()
}
