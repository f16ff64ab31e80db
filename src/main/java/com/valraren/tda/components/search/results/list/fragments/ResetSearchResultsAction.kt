package com.valraren.tda.components.search.results.list.fragments

internal class ResetSearchResultsAction(
    private val fragment: ZendeRaResultsFragment,
) : () -> Unit {

    /**
     * Opens the filters from index 0, then tracks the reset event.
     */
    override fun invoke() {
        with(fragment.resultsViewModel) {
            routeFactory.openFilters(index = 0)
            zendeRaResultsAnalytics.trackReset()
        }
    }
}
