/*
 * Holds the booking-summaries reply, which may carry a list of summaries, an error model, both, or
 * neither.
 */
package com.valraren.network.models.response.booking.summary

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.error.NetworkErrorModel

/**
 * Unknown JSON keys are skipped instead of failing deserialization, and both fields default to
 * null when absent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class BookingSummariesResponse(
    @JsonProperty("bookingSummaries")
    val bookingSummaries: List<BookingSummary>? = null,
    @JsonProperty("error")
    val error: NetworkErrorModel? = null,
)
