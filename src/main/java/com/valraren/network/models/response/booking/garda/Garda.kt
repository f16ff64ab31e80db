/*
 * Jackson-mapped booking response, where the singular JSON key "booking" fills the plural bookings
 * list.
 */
package com.valraren.network.models.response.booking.garda

import com.fasterxml.jackson.annotation.JsonProperty

data class Garda(
    @JsonProperty("bookingRef") val bookingRef: String = "",
    @JsonProperty("status") val status: String? = null,
    @JsonProperty("booking") val bookings: List<Booking> = emptyList(),
)
