package com.valraren.tda.components.search.excursion.paging

import com.valraren.network.models.request.excursions.details.ExcursionsRequest
import com.valraren.tda.components.shortlist.models.ShortlistItemModel.ExcursionShortlist

/**
 * Model interface, specifically designed for read access to some attributes,
 * used in [ExcursionResultsFlowProvider] implementations.
 */
interface ExcursionResultsModelReader {
    /**
     * Read on each row mapping to mark shortlisted cards.
     */
    val shortlistItems: List<ExcursionShortlist>
    val totalResults: Int
    /**
     * Stored excursion rows are keyed by this request's hash code.
     */
    val request: ExcursionsRequest
}
