/*
 * Two API UI states: text to display with a useNewApi flag, or nothing to show.
 */
package app.search.state

sealed class ApiUiState : UiState() {
    data class DisplayDataUiState(
        val useNewApi: Boolean,
        val text: String,
    ) : ApiUiState()

    object ApiEmptyUiState : ApiUiState()
}
