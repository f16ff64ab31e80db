/*
 * Data class that Jackson binds from the JSON keys venueId, virtualIds and userToken; all three
 * are declared non-null.
 */
package com.valraren.network.models.response.hotel.activities.list

import com.fasterxml.jackson.annotation.JsonProperty

data class Params(
    @JsonProperty("venueId") val venueId: Int,
    @JsonProperty("virtualIds") val virtualIds: List<String>,
    @JsonProperty("userToken") val userToken: String,
)
