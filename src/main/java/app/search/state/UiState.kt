/*
 * A sealed root with no members, extended by each state class in this package.
 */
package app.search.state

sealed class UiState
