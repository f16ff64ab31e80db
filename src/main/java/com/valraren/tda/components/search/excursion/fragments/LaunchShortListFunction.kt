package com.valraren.tda.components.search.excursion.fragments

import com.valraren.tda.components.search.excursion.viewmodels.ExcursionResultsViewModel2

/**
 * Snackbar action of the excursion results screen: tracks the saved-excursions view and opens the
 * excursion shortlist. A new instance is built on every composition of the snackbar.
 */
internal class LaunchShortListFunction(
    private val receiver: ExcursionResultsViewModel2
) : () -> Unit {
    override fun invoke() {
        receiver.excursionAnalytics.viewSavedExcursions()
        receiver.routeFactory.openExcursionShortlist()
    }
}
