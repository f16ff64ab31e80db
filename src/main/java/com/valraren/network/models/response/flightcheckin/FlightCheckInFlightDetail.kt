/*
 * Airport and time for one end of a flight segment, deserialized by Jackson.
 */
package com.valraren.network.models.response.flightcheckin

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * dateTime is parsed from a string like 2000-01-01T00:00:00. The pattern has no offset, so the
 * zone comes from the mapper's time zone, which is UTC unless configured.
 */
data class FlightCheckInFlightDetail(
    @JsonProperty("airportCode") val airportCode: String? = null,
    @JsonProperty("airportName") val airportName: String? = null,
    @JsonProperty("dateTime") @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ss") val dateTime: Date? = null,
)
