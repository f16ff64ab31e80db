/*
 * Carries a hotel brand's code, title, subtitle and colour codes as read from a JSON response.
 */
package com.valraren.network.models.response.booking.garda.bookingproduct

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only code has a default; the other four nullable properties have none.
 */
data class HotelBrandInfo(
    @JsonProperty("code")
    val code: String? = null,
    @JsonProperty("title")
    val title: String?,
    @JsonProperty("subtitle")
    val subtitle: String?,
    @JsonProperty("backgroundColorCode")
    val backgroundColorCode: String?,
    @JsonProperty("textColorCode")
    val textColorCode: String?,
)
