/*
 * Top level of the check-in response body: a booking reference, empty by default, plus an optional
 * check-in summary.
 */
package com.valraren.network.models.response.flightcheckin

import com.fasterxml.jackson.annotation.JsonProperty

data class FlightCheckInResponsePayload(
    @JsonProperty("bookingRef")
    val bookingRef: String = "",

    @JsonProperty("flightCheckInSummary")
    val flightCheckInSummary: FlightCheckInSummary? = null
)
