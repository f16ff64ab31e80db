package com.valraren.tda.components.search.results.list.models.ui

/**
 * Why the results list could not be shown; each state carries the action its error view offers.
 */
sealed class ZendeRaListResultsErrorState {

    /** The search returned nothing and no filter is applied. */
    object NoResultsState : ZendeRaListResultsErrorState()

    /** Nothing matches the applied filters; resetFilters clears them. */
    data class NoResultsWithAppliedFiltersState(
        val resetFilters: () -> Unit,
    ) : ZendeRaListResultsErrorState()

    /** An error the user can only leave by going back. */
    object ErrorWithNavigateBackState : ZendeRaListResultsErrorState()

    /** A failed search that can be run again with retry. */
    data class ErrorWithRetryState(
        val retry: () -> Unit,
    ) : ZendeRaListResultsErrorState()

    /** Loading a further page failed; the results already shown stay. */
    object PaginationErrorState : ZendeRaListResultsErrorState()
}
