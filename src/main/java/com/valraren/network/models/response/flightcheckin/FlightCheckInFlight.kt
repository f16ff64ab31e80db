/*
 * Check-in view of one flight segment, with departure and arrival details, flight number, carrier,
 * boarding passes and check-in status.
 */
package com.valraren.network.models.response.flightcheckin

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped here. Missing ones fall back to defaults, including freshly built
 * nested objects. A null boardingPasses means the field was absent; an empty list means it was
 * sent with no items.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class FlightCheckInFlight(
    @JsonProperty("departure") val departure: FlightCheckInFlightDetail = FlightCheckInFlightDetail(),
    @JsonProperty("arrival") val arrival: FlightCheckInFlightDetail = FlightCheckInFlightDetail(),
    @JsonProperty("flightNumber") val flightNumber: String = "",
    @JsonProperty("operatingCarrier") val operatingCarrier: String? = null,
    @JsonProperty("boardingPasses") val boardingPasses: List<FlightCheckInBoardingPass>? = null,
    @JsonProperty("checkInStatus") val checkInStatus: FlightCheckInStatus = FlightCheckInStatus()
)
