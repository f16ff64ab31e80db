/*
 * Pax UI state has just two data-free cases, idle and loading.
 */
package app.search.state

sealed class PaxUiState : UiState() {

    object Idle : PaxUiState()

    object Loading : PaxUiState()
}
