package com.valraren.network.models.response.flight.details

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * This data class represents the information about the status of a flight leg.
 * It contains the following properties:
 * - code: A String that represents the status code of the flight leg.
 * - text: An optional String that represents the status text of the flight leg.
 *
 */


data class FlightLegStatus(
    @JsonProperty("code", required = true) val code: String,
    @JsonProperty("text") val text: String?
)
