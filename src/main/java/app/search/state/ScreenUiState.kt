/*
 * Screen-level UI states with exactly two singleton cases, NoneUiState and HiddenUiState, and no
 * data.
 */
package app.search.state

sealed class ScreenUiState : UiState() {
    object NoneUiState : ScreenUiState()
    object HiddenUiState : ScreenUiState()
}
