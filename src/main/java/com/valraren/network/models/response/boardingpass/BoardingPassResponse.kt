/*
 * Holds a boarding pass response where either JSON field may be missing and then falls back to its
 * default.
 */
package com.valraren.network.models.response.boardingpass

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.flightcheckin.FlightCheckInSummary

/**
 * Unknown JSON keys are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class BoardingPassResponse(
    @JsonProperty("bookingRef")
    val bookingRef: String = "",
    @JsonProperty("flightCheckInSummary")
    val flightCheckInSummary: FlightCheckInSummary = FlightCheckInSummary()
)
