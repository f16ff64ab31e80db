package app.search.state

/**
 * State of the departure airports field of the holiday search form.
 */
sealed class AirportsUiState : UiState() {
    object Loading : AirportsUiState()

    /** The names of the selected airports, shown as chips. */
    data class Loaded(val items: List<String>) : AirportsUiState()

    object Empty : AirportsUiState()

    object Disabled : AirportsUiState()

    object Hidden : AirportsUiState()
}
