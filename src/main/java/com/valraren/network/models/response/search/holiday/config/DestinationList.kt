package com.valraren.network.models.response.search.holiday.config

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Destination picker settings; absent keys give single selection of at most one destination.
 */
data class DestinationList(
    @JsonProperty("isMultiSelectAllowed") var isMultiSelectAllowed: Boolean = false,
    @JsonProperty("maxAllowedToSelect") var maxAllowedToSelect: Int = 1,
)
