/*
 * A titled group of guest check-in fields, read from JSON by Jackson.
 */
package com.valraren.network.models.response.checkin.paxs

import com.fasterxml.jackson.annotation.JsonProperty

data class HotelCheckInGuestSection(
    @JsonProperty("title") val title: String,
    @JsonProperty("fields") val fields: List<HotelCheckInGuestField>
)
