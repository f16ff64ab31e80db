/*
 * Pairs an optional check-in banner with an optional cta; both default to null.
 */
package com.valraren.network.models.response.checkin.availability

import com.fasterxml.jackson.annotation.JsonProperty

data class HotelCheckInAvailability(
    @JsonProperty("banner") val hotelCheckInBanner: HotelCheckInBanner? = null,
    @JsonProperty("cta") val cta: HotelCheckInCta? = null
)
