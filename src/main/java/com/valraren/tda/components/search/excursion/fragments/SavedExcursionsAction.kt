package com.valraren.tda.components.search.excursion.fragments

import com.valraren.tda.dataingestion.analytics.AnalyticsEvents

internal class SavedExcursionsAction(
    private val fragment: ExcursionSearchFragment
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.getViewModel()
        val analytics = viewModel.analytics
        // Set before tracking so the saved-excursions event carries this map; the excursions
        // shortlist opens afterwards.
        analytics.contextData = mapOf("saved_excursions" to "saved_excursions")
        analytics.trackEvent(
            AnalyticsEvents.MoreAnalyticsEvents.mySavedExcursion
        )
        viewModel.routeFactory.openExcursionShortlist()
    }
}
