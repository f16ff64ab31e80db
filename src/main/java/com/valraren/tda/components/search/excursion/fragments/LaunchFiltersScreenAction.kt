package com.valraren.tda.components.search.excursion.fragments

import com.valraren.tda.components.search.excursion.viewmodels.ExcursionResultsViewModel2

/**
 * Opens the filters screen for the receiver's excursion filter type.
 */
internal class LaunchFiltersScreenAction(
    private val receiver: ExcursionResultsViewModel2
) : () -> Unit {
    override fun invoke() {
        // The type is read on each invoke, not at construction.
        receiver.routeFactory.openFilters(
            receiver.excursionResultsData.excursionType
        )
    }
}
