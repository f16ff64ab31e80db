/*
 * Jackson model of one passenger: a name plus the title/text items listed for them.
 */
package com.valraren.network.models.response.flight.details

import com.fasterxml.jackson.annotation.JsonProperty

data class Passenger(
    @JsonProperty(value = "name", required = true) val name: String,
    @JsonProperty(value = "items", required = true) val items: List<PassengerItem>,
)
