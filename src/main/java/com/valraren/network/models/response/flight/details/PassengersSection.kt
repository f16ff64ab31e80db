/*
 * Titled group of passenger entries; the title and passengers array are both marked required for
 * Jackson.
 */
package com.valraren.network.models.response.flight.details

import com.fasterxml.jackson.annotation.JsonProperty

data class PassengersSection(
    @JsonProperty(value = "title", required = true) val title: String,
    @JsonProperty(value = "passengers", required = true) val passengers: List<Passenger>,
)
