package com.valraren.network.models.response.search.holiday

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * AirportsGroup data class
 */
data class AirportsGroup(
    @JsonProperty("id")
    var id: String? = null,
    @JsonProperty("name")
    var name: String? = null,
    @JsonProperty("priority")
    var priority: Int = 0,
    @JsonProperty("airports")
    var airports: List<Airport>? = null
)
