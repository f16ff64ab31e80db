/*
 * Reports a filter-change analytics event only when the entity has at least one selected filter.
 * It builds a filters key from the entity, the analytics filters and state mapper, and the price
 * toggle flag, and stores that key in the analytics context data before tracking the event.
 */
package com.valraren.tda.components.search.results.list.viewmodels

import com.valraren.database.tables.search.filters.FiltersEntity
import com.valraren.tda.components.search.filters.utils.buildFilterAnalyticsKey
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents

internal class FiltersChangedTracker(
    private val filtersTracker: ZendeRaListResultsViewModel,
) : (FiltersEntity) -> Unit {
    override fun invoke(it: FiltersEntity) {
        if (it.selectedFilters.isNotEmpty()) {
            val key = filtersTracker.zendeRaResultsAnalytics
            // A null toggle result counts as disabled.
            val enabled = filtersTracker.holidayPriceTypeHelper.comparePriceToggleTitle(it) ?: false
            val keyTracker = key
            val filtersSelected = buildFilterAnalyticsKey(
                it,
                key.filters,
                key.stateMapper,
                enabled
            )
            // The whole context map is replaced, not merged, before the event is tracked.
            key.contextData = mapOf(
                "holidayResultView" to "holidayResultListView",
                "filtersSelected" to filtersSelected
            )
            keyTracker.trackEvent(AnalyticsEvents.zendeRaFilter)
        }
    }
}
