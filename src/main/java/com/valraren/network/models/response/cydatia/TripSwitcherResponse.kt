/*
 * Jackson-mapped trip switcher response whose title, subtitle and target strings are all non-null.
 */
package com.valraren.network.models.response.cydatia

import com.fasterxml.jackson.annotation.JsonProperty

data class TripSwitcherResponse(
    @JsonProperty("title") val title: String,
    @JsonProperty("subtitle") val subtitle: String,
    @JsonProperty("target") val target: String
)
