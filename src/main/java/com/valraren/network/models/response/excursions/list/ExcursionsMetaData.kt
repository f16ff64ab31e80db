/*
 * Holds the paging and search context of an excursion list: page size, result and page counts,
 * dates, hotel and a recommended flag.
 */
package com.valraren.network.models.response.excursions.list

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Counts default to 0 and the rest to null, which is exactly what ExcursionResultsResponse's
 * default metaData holds, so a 0 can also mean the value was never set.
 */
data class ExcursionsMetaData(
    @JsonProperty("numberOfResultsPerPage")
    val numberOfResultsPerPage: Int = 0,
    @JsonProperty("totalNumberOfResults")
    val totalNumberOfResults: Int = 0,
    @JsonProperty("pageNumber")
    val pageNumber: Int = 0,
    @JsonProperty("numberOfPages")
    val numberOfPages: Int = 0,
    @JsonProperty("fromDate")
    val fromDate: String? = null,
    @JsonProperty("toDate")
    val toDate: String? = null,
    @JsonProperty("hotelId")
    val hotelId: String? = null,
    @JsonProperty("hotelName")
    val hotelName: String? = null,
    @JsonProperty("recommended")
    val recommended: Boolean? = null
)
