/*
 * Holds one airport entry from a flight search response. Jackson fills each property from the JSON
 * key named in its @JsonProperty.
 */
package com.valraren.network.models.response.search.flight

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only id, name, countryCode and countryName lack defaults. priority is the only var, so it alone
 * can be reassigned after the object is built.
 */
data class Airport(
    @JsonProperty("id")
    val id: String,

    @JsonProperty("name")
    val name: String,

    @JsonProperty("priority")
    var priority: Int = 0,

    @JsonProperty("synonym")
    val synonym: String? = null,

    @JsonProperty("available")
    val available: Boolean = false,

    @JsonProperty("countryCode")
    val countryCode: String,

    @JsonProperty("countryName")
    val countryName: String,

    @JsonProperty("distance")
    val distance: Int? = null,

    @JsonProperty("lat")
    val latitude: Double? = null,

    @JsonProperty("long")
    val longitude: Double? = null
)
