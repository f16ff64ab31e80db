/*
 * Check-in banner text holding a non-null title and an optional, nullable subtitle.
 */
package com.valraren.network.models.response.checkin.availability

import com.fasterxml.jackson.annotation.JsonProperty

data class HotelCheckInBanner(
    @JsonProperty("title") val title: String,
    @JsonProperty("subtitle") val subtitle: String? = null
)
