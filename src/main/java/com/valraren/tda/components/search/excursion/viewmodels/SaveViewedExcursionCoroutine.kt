/*
 * Records an excursion card as recently viewed. Only if that succeeds does it track the list event
 * with the excursion's title and then open the excursion's details through the route navigator.
 */
package com.valraren.tda.components.search.excursion.viewmodels

import com.valraren.tda.components.excursions.adapters.model.ExcursionsCardUIModel
import com.valraren.tda.components.excursions.extra.ExcursionsFragmentExtras
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents

internal class SaveViewedExcursionCoroutine(
    private val viewModel: ExcursionResultsViewModel,
    private val model: ExcursionsCardUIModel,
    private val extras: ExcursionsFragmentExtras
) {

    suspend operator fun invoke() {
        // runCatching turns any thrown failure into a failed result, so a failed save ends here
        // with no tracking and no navigation.
        val result = runCatching {
            // The excursion is saved together with the results data's fromExcursionSearchForm
            // flag.
            viewModel.recentlyViewedExcursionsInteractor.saveViewedExcursionSuspend(
                viewModel.toRecentlyViewedModel(model),
                viewModel.excursionResultsData.fromExcursionSearchForm
            )
        }
        // Tracking and navigation only happen once the excursion was stored as viewed
        if (result.isSuccess) {
            viewModel.excursionAnalytics.apply {
                contextData = mapOf("excursionName" to model.title)
                trackEvent(AnalyticsEvents.excursionsList)
            }
            viewModel.routeFactory.openExcursion(model.excursionId, extras)
        }
    }
}
