package app.search.state

/**
 * State of the destinations field of the holiday search form.
 */
sealed class DestinationsUiState : UiState() {
    object Loading : DestinationsUiState()

    /** The names of the selected destinations, shown as chips. */
    data class Loaded(val items: List<String>) : DestinationsUiState()

    object Empty : DestinationsUiState()

    object Disabled : DestinationsUiState()

    object Hidden : DestinationsUiState()
}
