/*
 * Models a top-level group in a flight search response, whose subgroups each hold their own
 * airports.
 */
package com.valraren.network.models.response.search.flight

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * subgroups is nullable with no default, so callers must handle null as well as an empty list.
 */
data class AirportGroup(

    @JsonProperty("groupId")
    val groupId: String,

    @JsonProperty("groupName")
    val groupName: String,

    @JsonProperty("groupPriority")
    val groupPriority: Int = 0,

    @JsonProperty("subgroups")
    val subgroups: List<AirportSubGroup>?
)
