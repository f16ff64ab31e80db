/*
 * Tracks a sort event with the name of the first sorting option. When the options are null or
 * empty, nothing is tracked.
 */
package com.valraren.tda.components.search.results.list.viewmodels

import com.valraren.database.tables.search.filters.FiltersEntity
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents

internal class SortingTracker(
    private val viewModel: ZendeRaListResultsViewModel,
) : (FiltersEntity) -> Unit {
    override fun invoke(it: FiltersEntity) {
        val selected = viewModel.sortingOptions.value
        selected?.let { options ->
            if (options.isNotEmpty()) {
                val info = viewModel.zendeRaResultsAnalytics
                // Only the first option's name is reported; for example, options [A, B] send
                // sortType A.
                val selected = options.first().name
                info.contextData = mapOf(
                    "sortType" to selected,
                    "holidayResultView" to "holidayResultListView"
                )
                info.trackEvent(AnalyticsEvents.holidayResultsSort)
            }
        }
    }
}
