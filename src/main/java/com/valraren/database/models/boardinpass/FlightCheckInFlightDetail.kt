/*
 * Airport and time for one end of a flight, used as FlightCheckInFlight's departure or arrival.
 */
package com.valraren.database.models.boardinpass

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * dateTime must be a string matching the pattern, with no zone offset or milliseconds.
 */
data class FlightCheckInFlightDetail(
	@JsonProperty("airportCode") val airportCode: String? = null,
	@JsonProperty("airportName") val airportName: String? = null,
	@JsonProperty("dateTime") @JsonFormat(shape = JsonFormat.Shape.STRING, pattern =
	"yyyy-MM-dd'T'HH:mm:ss") val dateTime: Date? = null
)
