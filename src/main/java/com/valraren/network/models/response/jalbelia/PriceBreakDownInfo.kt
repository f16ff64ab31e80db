/*
 * Groups breakdown text, an optional link that stays null when absent, and a required list of
 * legal images from the JSON response.
 */
package com.valraren.network.models.response.jalbelia

import com.fasterxml.jackson.annotation.JsonProperty

data class PriceBreakDownInfo(
    @JsonProperty(required = true, value = "text")
    val text: String?,
    @JsonProperty(value = "link")
    val link: PriceBreakDownInfoLink? = null,
    @JsonProperty(required = true, value = "legalImages")
    val legalImages: List<LegalImage>
)
