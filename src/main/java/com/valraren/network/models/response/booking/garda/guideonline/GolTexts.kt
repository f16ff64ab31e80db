/*
 * Carries a nullable title and subtitle, each mapped from the JSON key of the same name.
 */
package com.valraren.network.models.response.booking.garda.guideonline

import com.fasterxml.jackson.annotation.JsonProperty

data class GolTexts(
    @JsonProperty("title") val title: String?,
    @JsonProperty("subtitle") val subtitle: String?,
)
