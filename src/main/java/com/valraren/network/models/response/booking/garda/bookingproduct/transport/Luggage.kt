/*
 * Maps one luggage entry of a booking's transport product from JSON, keyed by each @JsonProperty
 * name.
 */
package com.valraren.network.models.response.booking.garda.bookingproduct.transport

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.booking.garda.bookingproduct.Passenger

/**
 * Every field is nullable with no default, so each constructor call must pass all six, even as
 * null.
 */
data class Luggage(
    @JsonProperty("title")
    val title: String?,
    @JsonProperty("category")
    val category: String?,
    @JsonProperty("description")
    val description: String?,
    @JsonProperty("status")
    val status: String?,
    @JsonProperty("allotment")
    val allotment: Int?,
    @JsonProperty("passengers")
    val passengers: List<Passenger>?
)
