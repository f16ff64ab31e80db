/*
 * Top-level excursion list result, combining paging metadata read from the key metaData, the
 * excursions and optional filters.
 */
package com.valraren.network.models.response.excursions.list

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.filters.FiltersNetwork

/**
 * Every property has a default, so a no-argument instance holds zeroed metadata, an empty list and
 * null filters.
 */
data class ExcursionResultsResponse(
    @JsonProperty("metaData")
    val excursionsMetaData: ExcursionsMetaData = ExcursionsMetaData(),
    @JsonProperty("excursions")
    val excursions: List<Excursion> = listOf(),
    @JsonProperty("filters")
    val filters: FiltersNetwork? = null
)
