/*
 * Jackson-mapped passport check: a non-null validity flag plus an optional list of
 * PassportOtherInfo name/value entries.
 */
package com.valraren.network.models.response.booking.garda.bookingproduct

import com.fasterxml.jackson.annotation.JsonProperty

data class PassportDetails
constructor(
    @JsonProperty("validPassport")
    val validPassport: Boolean,
    @JsonProperty("otherInfo")
    val otherInfo: List<PassportOtherInfo>?
)
