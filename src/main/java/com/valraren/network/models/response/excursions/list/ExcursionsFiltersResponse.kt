package com.valraren.network.models.response.excursions.list

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.filters.FiltersNetwork

/**
 * The filters offered for the excursions of a hotel and dates. An empty body gives no filters.
 */
data class ExcursionsFiltersResponse(
    @JsonProperty("filters")
    val filters: List<FiltersNetwork>? = null
)
