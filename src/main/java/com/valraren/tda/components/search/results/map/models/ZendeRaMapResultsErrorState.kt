/*
 * Models map-results error states as a sealed hierarchy, two of whose variants carry callbacks.
 */
package com.valraren.tda.components.search.results.map.models

sealed class ZendeRaMapResultsErrorState {

    class NoResults : ZendeRaMapResultsErrorState()

    class NoResultsWithAppliedFiltersState(
        val resetFilters: () -> Unit
    ) : ZendeRaMapResultsErrorState()

    class PaginationErrorState(
        val resultText: String,
        val retry: () -> Unit
    ) : ZendeRaMapResultsErrorState()

    /**
     * Any two error states compare equal, whatever their subclass or callbacks.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ZendeRaMapResultsErrorState) return false
        return true
    }

    /**
     * A constant 0 keeps hashCode consistent with that equality.
     */
    override fun hashCode(): Int {
        return 0
    }
}
