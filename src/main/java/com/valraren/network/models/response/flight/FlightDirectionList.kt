/*
 * Holds the flightDirections array of a flight details response as one list.
 */
package com.valraren.network.models.response.flight

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.flight.details.FlightDirection

/**
 * Same JSON key as CheckInDirectionList, but its elements use the details FlightDirection type.
 */
data class FlightDirectionList(
    @JsonProperty(
        required = true,
        value = "flightDirections",
    )
    val flightDirections: List<FlightDirection>,
)
