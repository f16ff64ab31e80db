/*
 * One flight in a check-in response: departure and arrival details, flight number, carrier, its
 * boarding passes and check-in status, with every field nullable.
 */
package com.valraren.database.models.boardinpass

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped instead of making deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class FlightCheckInFlight(
	@JsonProperty("departure") val departure: FlightCheckInFlightDetail? = null,
	@JsonProperty("arrival") val arrival: FlightCheckInFlightDetail? = null,
	@JsonProperty("flightNumber") val flightNumber: String? = null,
	@JsonProperty("operatingCarrier") val operatingCarrier: String? = null,
	@JsonProperty("boardingPasses")val boardingPasses: List<FlightCheckInBoardingPass>? = null,
	@JsonProperty("checkInStatus") val checkInStatus: FlightCheckInStatus? = null
)
