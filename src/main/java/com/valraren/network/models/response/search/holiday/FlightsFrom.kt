/*
 * Groups departure airports from JSON, defaulting to false and an empty list when arguments are
 * omitted.
 */
package com.valraren.network.models.response.search.holiday

import com.fasterxml.jackson.annotation.JsonProperty

class FlightsFrom(
    @JsonProperty("isGroupIdSupported") var isGroupIdSupported: Boolean = false,
    @JsonProperty("airportsGroup") var airportsGroup: List<AirportsGroup> = emptyList()
)
