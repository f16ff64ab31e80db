/*
 * Models one page of search results read from JSON by Jackson: paging counts, filters, holidays
 * and info.
 */
package com.valraren.network.models.response.search.result

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.filters.FiltersNetwork

/**
 * All properties are var, so they can be reassigned after creation. pageNumber and numberOfPages
 * are non-null and start at -1 when not supplied, while the rest default to null.
 */
data class SearchResult(
    @JsonProperty("numberOfResultsPerPage") var numberOfResultsPerPage: Int? = null,
    @JsonProperty("pageNumber") var pageNumber: Int = -1,
    @JsonProperty("numberOfPages") var numberOfPages: Int = -1,
    @JsonProperty("totalNumberOfResults") var totalNumberOfResults: Int? = null,
    @JsonProperty("filters") var filters: FiltersNetwork? = null,
    @JsonProperty("holidays") var holidays: List<HolidayNetwork>? = null,
    @JsonProperty("info") var info: InfoNetwork? = null
)
