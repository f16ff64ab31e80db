package app.search.state

/**
 * State of the season switch of the holiday search form: either shown with its label and
 * position, or hidden.
 */
sealed class SeasonSwitcherUiState : UiState() {
    data class Visible(val text: String, val isChecked: Boolean) : SeasonSwitcherUiState()

    object Hidden : SeasonSwitcherUiState()
}
