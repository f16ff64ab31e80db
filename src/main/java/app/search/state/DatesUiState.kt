package app.search.state

/**
 * State of the travel dates field of the holiday search form.
 */
sealed class DatesUiState : UiState() {
    object Loading : DatesUiState()

    /** The selected dates, already formatted for display. */
    data class Loaded(val text: String) : DatesUiState()

    object Empty : DatesUiState()

    object Disabled : DatesUiState()

    object Hidden : DatesUiState()
}
