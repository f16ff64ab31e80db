package com.valraren.tda.components.search.excursion.fragments

import com.valraren.tda.components.search.excursion.viewmodels.ExcursionResultsViewModel2

/**
 * Opens the tab index with the receiver's current search filters.
 */
internal class LaunchFiltersScreenAction(
    private val receiver: ExcursionResultsViewModel2
) : () -> Unit {
    override fun invoke() {
        // Filters are read on each invoke, not at construction, so later changes are used.
        receiver.routeFactory.openTabIndex(
            receiver.searchParams.filters
        )
    }
}
