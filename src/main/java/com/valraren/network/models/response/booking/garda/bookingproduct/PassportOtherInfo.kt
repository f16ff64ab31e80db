/*
 * One name/value pair inside PassportDetails.otherInfo; both strings are non-null and have no
 * defaults.
 */
package com.valraren.network.models.response.booking.garda.bookingproduct

import com.fasterxml.jackson.annotation.JsonProperty

data class PassportOtherInfo
constructor(
    @JsonProperty("name") val name: String,
    @JsonProperty("value") val value: String
)
