/*
 * Jackson-mapped insured traveller from a booking response; all four fields are nullable and
 * default to null.
 */
package com.valraren.network.models.response.booking.garda.bookingproduct

import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * A plain class rather than a data class, so instances compare by identity.
 */
class InsurancePassenger
constructor(
    @JsonProperty("fullName") val fullName: String? = null,
    @JsonProperty("dob") val dob: Date? = null,
    @JsonProperty("cover") val cover: String? = null,
    @JsonProperty("insuranceCover") val insuranceCover: List<InsuranceCover>? = null
)
