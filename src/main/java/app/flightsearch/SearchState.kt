package app.flightsearch

/**
 * A when over it is exhaustive without an else branch when every subclass is listed.
 */
sealed class SearchState {

    object Idle : SearchState()

    object Loading : SearchState()

    /** Marks raw picker content that is an airport group. */
    object Group : SearchState()

    /** Marks raw picker content that is a subgroup inside an airport group. */
    object Subgroup : SearchState()

}
