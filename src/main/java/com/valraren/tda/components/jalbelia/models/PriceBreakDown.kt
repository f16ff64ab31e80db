package com.valraren.tda.components.jalbelia.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Represents a PriceBreakDown object.
 *
 */

data class PriceBreakDown(
    @JsonProperty(value = "prices", required = true)
    val prices: List<Price>,
)
