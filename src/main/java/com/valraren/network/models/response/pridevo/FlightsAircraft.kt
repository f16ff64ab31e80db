/*
 * Maps an aircraft JSON object through Jackson; only name is non-nullable.
 */
package com.valraren.network.models.response.pridevo

import com.fasterxml.jackson.annotation.JsonProperty

data class FlightsAircraft(
    @JsonProperty("name") val name: String,
    @JsonProperty("code") val code: String?,
    @JsonProperty("logoImage") val logoImage: String?
)
