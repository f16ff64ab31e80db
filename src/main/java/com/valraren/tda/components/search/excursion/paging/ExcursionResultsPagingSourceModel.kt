package com.valraren.tda.components.search.excursion.paging

import com.valraren.network.models.request.excursions.details.ExcursionsRequest
import com.valraren.tda.components.search.excursion.viewmodels.ExcursionResultsData
import com.valraren.tda.components.shortlist.models.ShortlistItemModel.ExcursionShortlist

/**
 * Implementation of [ExcursionResultsModelReader] and [ExcursionResultsModelEditor],
 * specifically designed for aggregating a simple list of data to be used as arguments,
 * passed to [ExcursionResultsPagingSourceImpl].
 */
class ExcursionResultsPagingSourceModel(
    private val resultsData: ExcursionResultsData
) : ExcursionResultsModelReader, ExcursionResultsModelEditor {
    /**
     * Defaults to false until set.
     */
    override var hasBookedExcursions: Boolean = false
    override var request: ExcursionsRequest = ExcursionsRequest()
    /**
     * The current sortId value used for querying the API.
     * Changing this property will reflect on the [ExcursionsRequest.sortId] property.
     */
    override var sortId: String?
        set(value) {
            // Assigns a copy carrying the new sort id instead of changing request in place. The
            // paging source reads the key from the new request when it is next created.
            request = request.copy(sortId = value)
        }
        get() = request.sortId
    /**
     * The current [List] of selected filters used for querying the API.
     * Changing this property will reflect on the [ExcursionsRequest.selectedFilters] property.
     */
    override var selectedFilters: List<String>?
        set(value) {
            // Assigns a copy carrying the new filters, so request is replaced in the same way as
            // for sortId.
            request = request.copy(selectedFilters = value)
        }
        get() = request.selectedFilters
    /**
     * The current [List] of shortlist items used for marking the UI model instances as shortlisted.
     */
    override var shortlistItems: List<ExcursionShortlist> = emptyList()

    /**
     * The total amount of results, taken from the results data.
     */
    override val totalResults: Int
        get() = resultsData.excursionType

    /**
     * sortId and selectedFilters have no fields of their own; they are covered through request.
     */
    override fun hashCode(): Int {
        var result = resultsData.hashCode()
        result = 31 * result + (if (hasBookedExcursions) 1 else 0)
        result = 31 * result + request.hashCode()
        result = 31 * result + shortlistItems.hashCode()
        return result
    }

    /**
     * Compares the same fields as hashCode, so equal models always hash equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExcursionResultsPagingSourceModel) return false
        if (resultsData != other.resultsData) return false
        if (hasBookedExcursions != other.hasBookedExcursions) return false
        if (request != other.request) return false
        if (shortlistItems != other.shortlistItems) return false
        return true
    }

    override fun toString(): String {
        return "ExcursionResultsPagingSourceModel(" +
            "resultsData=${resultsData}, " +
            "hasBookedExcursions=${hasBookedExcursions}, " +
            "request=${request}, " +
            "shortlistItems=${shortlistItems})"
    }
}
