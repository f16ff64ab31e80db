/*
 * Works out the next results page to load and reports a completed results load to analytics.
 */
package com.valraren.tda.components.search.results.list.repositories

import app.search.analytics.FilterAnalytics
import com.valraren.database.tables.search.holiday.results.ZendeRaResultPagingConfigEntity
import com.valraren.network.models.request.search.holiday.ZendeRaResultsRequest
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents

class ResultsPaginationTracker(
    val analytics: FilterAnalytics
) {

    fun nextPage(config: ZendeRaResultPagingConfigEntity): Int {
        // With numberOfResults at -1 another page is always allowed; otherwise, for example, 2 of
        // 5 pages loaded gives 3, and 5 of 5 gives -1.
        val hasMore = config.numberOfResults == -1 || config.numberOfPagesLoaded < config.numberOfPages
        return if (hasMore) config.numberOfPagesLoaded + 1 else -1
    }

    fun trackResults(config: ZendeRaResultPagingConfigEntity, request: ZendeRaResultsRequest) {
        // Destination ids are joined with "|", so [A, B] gives "A|B"; a null anywhere along the
        // chain gives an empty string.
        val regionTo = request.zendeRaResultsRequestData?.zendeRaFormRequest?.to
            ?.toList()
            ?.joinToString("|")
            .orEmpty()
        analytics.contextData = mapOf(
            "holResultsList" to config.numberOfResults,
            "regionTo" to regionTo
        )
        analytics.trackEvent(AnalyticsEvents.holidayResultsLoad)
    }
}
