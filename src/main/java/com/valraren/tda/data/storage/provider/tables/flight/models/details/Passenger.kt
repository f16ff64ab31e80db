/*
 * Groups a passenger's name with a list of title and text items.
 */
package com.valraren.tda.data.storage.provider.tables.flight.models.details

import com.fasterxml.jackson.annotation.JsonProperty

data class Passenger(
    @JsonProperty("name") val name: String,
    @JsonProperty("items") val items: List<PassengerItem>
)
