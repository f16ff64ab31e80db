/*
 * Holds the Jackson-bound availability id and an untyped list of availability fields for an
 * activity booking.
 */
package com.valraren.network.models.response.hotel.activities.book

import com.fasterxml.jackson.annotation.JsonProperty

data class HotelActivityBookPayload(
    @JsonProperty("availabilityFields") val availabilityFields: List<Any>,
    @JsonProperty("availabilityId") val availabilityId: Int
)
