package com.valraren.network.models.response.booking.garda.contactus

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A data class which represents opening hours
 * @param title the opening hours title
 * @param hours the list of hours
 */
data class OpeningHours(
    @JsonProperty("title") val title: String,
    @JsonProperty("hours") val hours: List<Hour>
)
