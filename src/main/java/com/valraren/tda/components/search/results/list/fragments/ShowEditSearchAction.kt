/*
 * Runs when the edit search action fires: it tags the analytics context with the call to action,
 * sends the edit search event, then asks for the edit search form.
 */
package com.valraren.tda.components.search.results.list.fragments

import com.valraren.tda.components.search.results.list.models.ui.ZendeRaListResultsViewStateUiModel
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.HolidayFormType

/**
 * Tracks the edit search tap and opens the edit search form.
 */
internal class ShowEditSearchAction(
    private val fragment: ZendeRaResultsFragment,
) : () -> Unit {

    override fun invoke() {
        val viewModel = fragment.resultsViewModel
        val analytics = viewModel.zendeRaResultsAnalytics
        var top = mapOf("editSearchOption" to "edit_search_cta")
        analytics.contextData = top
        analytics.trackEvent(AnalyticsEvents.MoreAnalyticsEvents.editSearch)
        // Assigning a new state to viewState is how the form request reaches whatever observes the
        // view model.
        viewModel.viewState.value = ZendeRaListResultsViewStateUiModel.ShowFormUiState(
            HolidayFormType.EDIT_SEARCH
        )
    }
}
