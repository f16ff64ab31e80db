package com.valraren.tda.components.search.results.map.models

/**
 * Represents different loading states of the holiday search results in the map view.
 */
sealed class ZendeRaMapResultsLoadingState {
    /**
     * Loading state when filter changes.
     */
    object FilterLoading : ZendeRaMapResultsLoadingState()

    /**
     * Loading state when pagination is in progress.
     */
    object PaginationLoading : ZendeRaMapResultsLoadingState()

    // All loading states compare equal to each other.
    override fun equals(other: Any?): Boolean {
        /**
         * Any two loading states are equal, so LoadingUiState(FilterLoading) equals
         * LoadingUiState(PaginationLoading).
         */
        if (this === other) return true
        if (other !is ZendeRaMapResultsLoadingState) return false
        return true
    }

    override fun hashCode(): Int {
        // A constant hash keeps hashCode consistent with that equals.
        return 0
    }
}
