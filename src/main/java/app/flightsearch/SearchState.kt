package app.flightsearch

/**
 * With only two subclasses, a when over it is exhaustive without an else branch.
 */
sealed class SearchState {

    object Idle : SearchState()

    object Loading : SearchState()

}
