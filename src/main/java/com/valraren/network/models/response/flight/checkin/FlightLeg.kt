/*
 * Jackson model of one check-in leg: a required flight number and its required list of
 * FlightLegItem entries.
 */
package com.valraren.network.models.response.flight.checkin

import com.fasterxml.jackson.annotation.JsonProperty

data class FlightLeg(
    @JsonProperty(
        value = "flightNumber",
        required = true
    )
    val flightNumber: String,
    @JsonProperty(
        value = "items",
        required = true
    )
    val items: List<FlightLegItem>,
)
