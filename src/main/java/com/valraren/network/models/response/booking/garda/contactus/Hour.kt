package com.valraren.network.models.response.booking.garda.contactus

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Both fields default to null. timings is kept as the raw string and is never parsed into times.
 */
data class Hour(
    @JsonProperty("dayOfWeek")
    val dayOfWeek: String? = null,
    @JsonProperty("timings")
    val timings: String? = null
)
