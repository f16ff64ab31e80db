/*
 * Pairs an integer venue id with a list of string virtual ids under matching JSON keys.
 */
package com.valraren.network.models.response.hotel.activities.availability

import com.fasterxml.jackson.annotation.JsonProperty

data class HotelAvailabilityRequest(
    @JsonProperty("venueId") val venueId: Int,
    @JsonProperty("virtualIds") val virtualIds: List<String>
)
