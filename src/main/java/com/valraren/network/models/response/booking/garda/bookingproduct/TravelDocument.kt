/*
 * Jackson-mapped document check with non-null identity card and visa flags, plus an optional
 * location and nested PassportDetails.
 */
package com.valraren.network.models.response.booking.garda.bookingproduct

import com.fasterxml.jackson.annotation.JsonProperty

data class TravelDocument
constructor(
    @JsonProperty("location") val location: String?,
    @JsonProperty("validIcard") val validIcard: Boolean,
    @JsonProperty("validVisa") val validVisa: Boolean,
    @JsonProperty("passportDetails") val passportDetails: PassportDetails?
)
