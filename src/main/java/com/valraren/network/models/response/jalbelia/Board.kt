/*
 * Describes a board option read from JSON; its code and title are marked required, while the
 * description, next price text and CTA are optional.
 */
package com.valraren.network.models.response.jalbelia

import com.fasterxml.jackson.annotation.JsonProperty

data class Board(
    @JsonProperty("code",required = true)
    val code: String,
    @JsonProperty("description")
    val description: String? = null,
    @JsonProperty("title",required = true)
    val title: String,
    @JsonProperty("nextPriceDescription")
    val nextPriceDescription: String? = null,
    @JsonProperty("cta")
    val cta: CTAType? = null,
)
