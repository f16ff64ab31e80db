/*
 * Jackson model of one check-in direction: a required id and its required list of FlightLeg
 * entries.
 */
package com.valraren.network.models.response.flight.checkin

import com.fasterxml.jackson.annotation.JsonProperty

data class FlightDirection(
    @JsonProperty(
        value = "id",
        required = true
    )
    val id: String,
    @JsonProperty(
        value = "flightLegs",
        required = true
    )
    val flightLegs: List<FlightLeg>,
)
