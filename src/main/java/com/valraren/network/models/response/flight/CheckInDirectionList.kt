/*
 * Holds the flightDirections array of a check-in response as one list.
 */
package com.valraren.network.models.response.flight

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.flight.checkin.FlightDirection

/**
 * Its elements use the checkin FlightDirection type, not the details one.
 */
data class CheckInDirectionList(
    @JsonProperty(
        required = true,
        value = "flightDirections",
    )
    val flightDirections: List<FlightDirection>,
)
