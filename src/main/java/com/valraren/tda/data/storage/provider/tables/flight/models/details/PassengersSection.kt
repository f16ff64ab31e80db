/*
 * Groups passengers under a section title; each Passenger carries its own item list.
 */
package com.valraren.tda.data.storage.provider.tables.flight.models.details

import com.fasterxml.jackson.annotation.JsonProperty

data class PassengersSection(
    @JsonProperty("title") val title: String,
    @JsonProperty("passengers") val passengers: List<Passenger>
)
