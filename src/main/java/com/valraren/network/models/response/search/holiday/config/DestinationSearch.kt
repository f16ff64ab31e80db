package com.valraren.network.models.response.search.holiday.config

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Destination free-text search settings: the query length at which searching starts.
 */
data class DestinationSearch(
    @JsonProperty("minChar") var minChar: Int = 1,
)
