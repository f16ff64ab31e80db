/*
 * Listens to filter-selection events from filterState, converted from a reactive stream to a flow.
 * For each event it records an analytics event, hands the selected tags to the paging model and
 * may signal noResultsEvent. Because of collectLatest, a newer event cancels handling of the
 * previous one if that is still running.
 */
package com.valraren.tda.components.search.excursion.viewmodels

import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.reactive.asFlow

class ObserveFiltersSelectedContinuation(
    private val viewModel: ExcursionResultsViewModel2,
) {

    suspend fun observerOnFiltersSelected() {
        viewModel.filterState
            .observeEvents()
            .asFlow()
            .flowOn(viewModel.dispatcherProvider.io())
            .collectLatest { data ->
                val tags = data.selectedFilters
                val backendSideFiltration = data.isUsingFilters
                with (viewModel.excursionAnalytics) {
                    contextData = mutableMapOf(
                        "excursionsFiltered" to if (backendSideFiltration) "yes" else "no",
                        "excursionsFilterUsed" to tags.joinToString(":"))
                    trackEvent(AnalyticsEvents.excursionsFilters)
                }

                viewModel.pagingSourceModelManager.selectedFilters = tags
                // Fires for backend filtering or for an empty selection; for example, tags [a]
                // with isUsingFilters false raise no event.
                if (backendSideFiltration || tags.isEmpty()) {
                    viewModel.noResultsEvent.value = Unit
                }
            }
    }
}
