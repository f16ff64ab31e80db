/*
 * Holds a check-in call to action as four nullable strings, each null when its JSON field is
 * missing.
 */
package com.valraren.network.models.response.checkin.availability

import com.fasterxml.jackson.annotation.JsonProperty

data class HotelCheckInCta(
    @JsonProperty("target") val target: String? = null,
    @JsonProperty("type") val type: String? = null,
    @JsonProperty("title") val title: String? = null,
    @JsonProperty("analytics") val analytics: String? = null
)
