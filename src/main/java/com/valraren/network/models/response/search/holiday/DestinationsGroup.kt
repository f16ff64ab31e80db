package com.valraren.network.models.response.search.holiday

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * DestinationsGroup data class
 */
data class DestinationsGroup(
    @JsonProperty("id")
    var id: String,
    @JsonProperty("type")
    var type: String,
    @JsonProperty("name")
    var name: String,
    @JsonProperty("priority")
    var priority: Int = 0,
    @JsonProperty("available")
    var available: Boolean,
    @JsonProperty("synonym")
    var synonym: String? = null,
    @JsonProperty("items")
    var destinationsGroupItems: List<DestinationsGroup>? = null
)
