/*
 * Holds one flight number's check-in items, bound to JSON fields by Jackson.
 */
package com.valraren.tda.data.storage.provider.tables.flight.models.details

import com.fasterxml.jackson.annotation.JsonProperty

data class CheckInEntity(
    @JsonProperty("flightNumber")
    val flightNumber: String,
    @JsonProperty("items")
    val items: List<CheckInItem>
)
