/*
 * Holds a hotel's address, phone and email, each an optional string mapped from JSON.
 */
package com.valraren.network.models.response.booking.garda.bookingproduct

import com.fasterxml.jackson.annotation.JsonProperty

data class HotelContactDetails(
    @JsonProperty("address") val address: String?,
    @JsonProperty("phone") val phone: String?,
    @JsonProperty("email") val email: String?
)
