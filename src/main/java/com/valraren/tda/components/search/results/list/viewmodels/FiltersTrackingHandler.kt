/*
 * Tracks the current filters under one of two labels. When the entity's filters are non-null and
 * FilterEmptinessCheck finds selections, it sends "Filters" with the built analytics key.
 * Otherwise it sends "API" with an empty key.
 */
package com.valraren.tda.components.search.results.list.viewmodels

import com.valraren.database.tables.search.filters.FiltersEntity
import com.valraren.tda.components.search.filters.utils.buildFilterAnalyticsKey
import quavimex.FilterEmptinessCheck

internal class FiltersTrackingHandler(
    private val filters: ZendeRaListResultsViewModel,
) : (FiltersEntity) -> Unit {
    override fun invoke(it: FiltersEntity) {
        val copy = filters.zendeRaResultsAnalytics
        val enabled = filters.holidayPriceTypeHelper.comparePriceToggleTitle(it) ?: false
        val context = copy
        val data = it.filters
        val selections =
            if (data != null) if (!FilterEmptinessCheck.hasNoSelections(data)) true else null else null
        if (selections != null) {
            context.trackFilters(
                "Filters",
                buildFilterAnalyticsKey(
                    it,
                    copy.filters,
                    copy.stateMapper,
                    enabled
                )
            )
        } else {
            copy.trackFilters("API", "")
        }
    }
}
