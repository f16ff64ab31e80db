/*
 * Holds check-in counts from the response, each an Int that defaults to 0 when its JSON key is
 * absent.
 */
package com.valraren.network.models.response.flightcheckin

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * No relation between the four counts is enforced here.
 */
data class FlightCheckInStatus(
    @JsonProperty("requiredCheckInCount")
    val requiredCheckInCount: Int = 0,

    @JsonProperty("checkInCount")
    val checkInCount: Int = 0,

    @JsonProperty("restrictedCheckInCount")
    val restrictedCheckInCount: Int = 0,

    @JsonProperty("outOfScopeCheckInCount")
    val outOfScopeCheckInCount: Int = 0
)
