/*
 * Maps one traveller entry of a booking summary, where only firstName may be null.
 */
package com.valraren.network.models.response.booking.summary

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unlike BookingSummary, this class has no ignoreUnknown annotation.
 */
data class Passenger(
    @JsonProperty("fullName")
    val fullName: String,
    @JsonProperty("firstName")
    val firstName: String?,
    @JsonProperty("surname")
    val surname: String,
    @JsonProperty("leadBookerIndicator")
    val leadBookerIndicator: Boolean
)
