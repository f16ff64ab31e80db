/*
 * Jackson model of an airport in flight details: a required code and name, plus an optional
 * Geolocation location.
 */
package com.valraren.network.models.response.flight.details

import com.fasterxml.jackson.annotation.JsonProperty

data class AirportDetails(
    @JsonProperty(required = true, value = "code") val code: String,
    @JsonProperty(required = true, value = "name") val name: String,
    @JsonProperty(required = false, value = "location") val location: Geolocation?
)
