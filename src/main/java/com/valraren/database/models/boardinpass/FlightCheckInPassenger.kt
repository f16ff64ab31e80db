package com.valraren.database.models.boardinpass

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A missing firstName becomes a Kotlin null.
 */
data class FlightCheckInPassenger(
    @JsonProperty("paxNo") val paxNo: Int? = null,
    @JsonProperty("firstName") val firstName: String? = null,
    @JsonProperty("lastName") val lastName: String? = null
)
