/*
 * Check-in counters for one flight; only requiredCheckInCount is nullable, and the other three
 * counts are non-null and default to 0.
 */
package com.valraren.database.models.boardinpass

import com.fasterxml.jackson.annotation.JsonProperty

data class FlightCheckInStatus(
    @JsonProperty(value = "requiredCheckInCount") val requiredCheckInCount: Int? = null,
    @JsonProperty(value = "checkInCount") val checkInCount: Int = 0,
    @JsonProperty(value = "restrictedCheckInCount") val restrictedCheckInCount: Int = 0,
    @JsonProperty(value = "outOfScopeCheckInCount") val outOfScopeCheckInCount: Int = 0
)
