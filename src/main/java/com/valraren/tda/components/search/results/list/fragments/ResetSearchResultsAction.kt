package com.valraren.tda.components.search.results.list.fragments

internal class ResetSearchResultsAction(
    private val fragment: ZendeRaResultsFragment,
) : () -> Unit {

    /**
     * Sets the route position back to 0, then tracks the reset event.
     */
    override fun invoke() {
        with(fragment.resultsViewModel) {
            routeFactory.setPosition(0)
            zendeRaResultsAnalytics.trackReset()
        }
    }
}
