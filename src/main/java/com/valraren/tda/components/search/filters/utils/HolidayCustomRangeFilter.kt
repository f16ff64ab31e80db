/*
 * Contract for deriving custom range filters from a holiday search result response, with an
 * optional results configuration; an implementation may return null instead of a list.
 */
package com.valraren.tda.components.search.filters.utils

import com.valraren.database.models.search.filters.CustomRange
import com.valraren.network.models.response.search.holiday.config.results.ZendeRaResultsConfiguration
import com.valraren.network.models.response.search.result.ZendeRaResultResponse

/**
 * Calculates custom ranges for a holiday package search.
 */
interface HolidayCustomRangeFilter {
    fun getCustomRanges(
        zendeRaResultsConfiguration: ZendeRaResultsConfiguration?,
        zendeRaResultResponse: ZendeRaResultResponse
    ): List<CustomRange>?
}
