/*
 * Holds one board option read from JSON: identifying codes, display text, a price, selected and
 * included flags, and optional passenger assignments.
 */
package com.valraren.network.models.response.jalbelia.roomboard

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.common.PriceValue

/**
 * Every parameter has a default, so a BoardOption can be built with no arguments; paxAssignment
 * alone defaults to null rather than empty.
 */
data class BoardOption(

    @JsonProperty("packageId")val packageId: String = "",
    @JsonProperty("code")val code: String = "",
    @JsonProperty("description")val description: String = "",
    @JsonProperty("title")val title:String = "",
    @JsonProperty(value = "selected", required = true)val selected: Boolean = false,
    @JsonProperty("price")val price: PriceValue = PriceValue(),
    @JsonProperty(value = "included", required = true)val included: Boolean = false,
    @JsonProperty("paxAssignment")val paxAssignment: List<String>? = null,
)
