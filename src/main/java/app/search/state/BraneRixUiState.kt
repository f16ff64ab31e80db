/*
 * A closed set of BraneRix UI states: loading, idle, empty, an error whose ErrorState defaults to
 * HiddenState, or SelectionItem data to display.
 */
package app.search.state

import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.data.models.search.holiday.config.SelectionItem

sealed class BraneRixUiState : UiState() {

    object Loading : BraneRixUiState()

    object Idle : BraneRixUiState()

    object Empty : BraneRixUiState()

    data class ErrorUiState(val errorState: ErrorState = ErrorState.HiddenState) : BraneRixUiState()

    data class DisplayDataUiState(val displayData: List<SelectionItem>) : BraneRixUiState()
}
