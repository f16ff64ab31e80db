package com.valraren.tda.components.search.results.list.fragments

/**
 * Opens the first tab and tracks the reset of the results.
 *
 * @param owner is a reference to the fragment, whose view model is used.
 */
internal class ResetResultsAction(private val owner: ZendeRaResultsFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = owner.resultsViewModel
        // Index 0 is the first tab; navigation happens before the reset is tracked.
        viewModel.routeFactory.openFilters(index = 0)
        viewModel.zendeRaResultsAnalytics.trackResetResults()
    }
}
