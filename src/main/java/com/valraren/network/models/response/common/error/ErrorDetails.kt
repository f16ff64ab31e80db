/*
 * Holds booking details attached to an error response; bookingRef and bookingStatus must always be
 * given, while the status title and user message may be null.
 */
package com.valraren.network.models.response.common.error

import com.fasterxml.jackson.annotation.JsonProperty

data class ErrorDetails(
    @JsonProperty("bookingRef") val bookingRef: String,
    @JsonProperty("bookingStatus") val bookingStatus: String,
    @JsonProperty("bookingStatusTitle") val bookingStatusTitle: String? = null,
    @JsonProperty("userMessage") val userMessage: String? = null
)
