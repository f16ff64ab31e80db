/*
 * Holds one display text and link pair, read from JSON keys "text" and "link".
 */
package com.valraren.tda.components.jalbelia.models

import com.fasterxml.jackson.annotation.JsonProperty

data class PriceBreakDownInfoLink(
    @JsonProperty("text") val text: String,
    @JsonProperty("link") val link: String
)
