/*
 * Describes whether booking is available, plus a status string, display texts and an SMS number,
 * each mapped from the JSON key of the same name.
 */
package com.valraren.network.models.response.booking.garda.guideonline

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only isAvailableForBooking is a var, so it can change after parsing.
 */
data class GuideOnline(
    @JsonProperty("isAvailableForBooking") var isAvailableForBooking: Boolean = false,
    @JsonProperty("status") val status: String? = null,
    @JsonProperty("texts") val texts: GolTexts? = null,
    @JsonProperty("smsNumber") val smsNumber: String? = null,
)
