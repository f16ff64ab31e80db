package com.valraren.tda.components.search.excursion.paging

import com.valraren.network.models.request.excursions.details.ExcursionsRequest
import com.valraren.tda.components.shortlist.models.ShortlistItemModel.ExcursionShortlist

/**
 * Model interface, specifically designed for read/write access to some attributes
 * of the paging arguments.
 */
interface ExcursionResultsModelEditor {
    /**
     * In ExcursionResultsPagingSourceModel, writing sortId or selectedFilters replaces request
     * with an updated copy.
     */
    var sortId: String?
    var selectedFilters: List<String>?
    var shortlistItems: List<ExcursionShortlist>
    /**
     * Its hash code selects which stored rows the pager reads.
     */
    var request: ExcursionsRequest
    var hasBookedExcursions: Boolean
}
