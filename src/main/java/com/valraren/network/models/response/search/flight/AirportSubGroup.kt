/*
 * Models one subgroup of an AirportGroup, carrying the airports listed under it.
 */
package com.valraren.network.models.response.search.flight

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unlike the parent's subgroups, airports is non-null; subgroupPriority defaults to 0 when absent.
 */
data class AirportSubGroup(
    @JsonProperty("subgroupId")
    val subgroupId: String,

    @JsonProperty("subgroupName")
    val subgroupName: String,

    @JsonProperty("subgroupPriority")
    val subgroupPriority: Int = 0,

    @JsonProperty("airports")
    val airports: List<Airport>
)
