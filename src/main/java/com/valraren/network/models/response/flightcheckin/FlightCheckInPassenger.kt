/*
 * Carries one passenger's number and names from the check-in response JSON; every field is
 * nullable and defaults to null.
 */
package com.valraren.network.models.response.flightcheckin

import com.fasterxml.jackson.annotation.JsonProperty

data class FlightCheckInPassenger(
    @JsonProperty("paxNo")
    val paxNo: Int? = null,

    @JsonProperty("firstName")
    val firstName: String? = null,

    @JsonProperty("lastName")
    val lastName: String? = null
)
