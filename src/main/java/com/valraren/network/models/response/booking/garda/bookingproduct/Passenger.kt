/*
 * Jackson-mapped traveller record with name parts and a lead-booker flag; every field is nullable
 * with a null default.
 */
package com.valraren.network.models.response.booking.garda.bookingproduct

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * As a data class, equality compares all five fields.
 */
data class Passenger
constructor(
    @JsonProperty("fullName") val fullName: String? = null,
    @JsonProperty("title") val title: String? = null,
    @JsonProperty("firstName") val firstName: String? = null,
    @JsonProperty("surname") val surname: String? = null,
    @JsonProperty("leadBookerIndicator") val leadBookerIndicator: Boolean? = null
)
