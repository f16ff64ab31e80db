package com.valraren.network.models.response.flight.details

import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * This data class represents the information about a flight leg.
 * It contains the following properties:
 * - scheduledTime: A Date object that represents the scheduled time for the flight leg.
 * - actualTime: An optional Date object that represents the actual time for the flight leg.
 * - airportDetails: An AirportDetails object that represents the airport details for the flight leg.
 *
 */

data class FlightLegInfo(
    @JsonProperty("scheduledTime", required = true) val scheduledTime: Date,
    @JsonProperty("actualTime") val actualTime: Date?,
    @JsonProperty("airportDetails", required = true) val airportDetails: AirportDetails
)
