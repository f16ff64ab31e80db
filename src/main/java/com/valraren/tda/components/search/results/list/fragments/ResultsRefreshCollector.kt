/*
 * Collects the view model's paging state and refreshes the results adapter on each emitted value.
 * The call suspends until the flow ends or its coroutine is cancelled.
 */
package com.valraren.tda.components.search.results.list.fragments

import kotlinx.coroutines.flow.collectLatest

class ResultsRefreshCollector(
    private val fragment: ZendeRaResultsFragment,
) {

    suspend operator fun invoke() {
        fragment.resultsViewModel.pagingStateFlow.collectLatest {
            fragment.resultsAdapter.refresh()
        }
    }
}
