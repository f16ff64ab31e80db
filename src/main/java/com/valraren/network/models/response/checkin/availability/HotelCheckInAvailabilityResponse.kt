/*
 * Top-level response; Jackson reads the "hotelCheckInAvailability" field into the non-null
 * availability property.
 */
package com.valraren.network.models.response.checkin.availability

import com.fasterxml.jackson.annotation.JsonProperty

data class HotelCheckInAvailabilityResponse(
    @JsonProperty("hotelCheckInAvailability") val availability: HotelCheckInAvailability
)
