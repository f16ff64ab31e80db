/*
 * Groups check-in counts, the flights and two flags, with status and flights defaulting to an
 * empty status and empty list.
 */
package com.valraren.network.models.response.flightcheckin

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * documentRequired is nullable, unlike pdfAvailable, so an absent value stays distinct from false.
 */
data class FlightCheckInSummary(
    @JsonProperty("checkInStatus")
    val checkInStatus: FlightCheckInStatus = FlightCheckInStatus(),

    @JsonProperty("flights")
    val flights: List<FlightCheckInFlight> = emptyList(),

    @JsonProperty("pdfAvailable")
    val pdfAvailable: Boolean = false,

    @JsonProperty("documentRequired")
    val documentRequired: Boolean? = null
)
