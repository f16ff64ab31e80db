package com.valraren.network.models.response.search.holiday

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Airport data class
 */
data class Airport(
    @JsonProperty("id")
    var id: String = "",
    @JsonProperty("name")
    var name: String = "",
    @JsonProperty("synonym")
    var synonym: String? = null,
    @JsonProperty("available")
    var available: Boolean = false,
    @JsonProperty("priority")
    var priority: Int = 0,
    @JsonProperty("countryCode")
    var countryCode: String = "",
    @JsonProperty("countryName")
    var countryName: String = "",
    @JsonProperty("distance")
    var distance: Int? = null,
    @JsonProperty("lat")
    var latitude: Double? = null,
    @JsonProperty("long")
    var longitude: Double? = null
)
