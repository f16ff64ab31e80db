package com.valraren.tda.components.jalbelia.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Represents a price breakdown info object.
 *
 */
data class PriceBreakDownInfo(
    @JsonProperty(value = "text", required = true)
    val text: String?,

    @JsonProperty("link")
    val link: PriceBreakDownInfoLink? = null,

    @JsonProperty(value = "legalImages", required = true)
    val legalImages: List<LegalImage>
)
