/*
 * Reports whether the saved price toggle is set to per person by comparing the title of the first
 * selected item in the first custom range with the localized per-person string. It returns null
 * when there is no first custom range, and false when nothing in it is selected.
 */
package com.valraren.tda.components.search.results.list.util

import com.valraren.core.resources.StringProvider
import com.valraren.database.tables.search.filters.FiltersEntity
import com.valraren.tda.R

class PriceToggleResolver(
    private val stringProvider: StringProvider
) {

    fun comparePriceToggleTitle(filtersEntity: FiltersEntity): Boolean? {
        val customRange = filtersEntity.filters.customRange?.getOrNull(0)?.items ?: return null
        return customRange.firstOrNull { it.value }?.title == stringProvider
            .getString(R.string.search_results_price_toggle_per_person)
    }
}
