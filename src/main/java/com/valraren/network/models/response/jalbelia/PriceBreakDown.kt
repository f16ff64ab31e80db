/*
 * Wraps the top-level list of Price entries, which is marked required.
 */
package com.valraren.network.models.response.jalbelia

import com.fasterxml.jackson.annotation.JsonProperty

data class PriceBreakDown(
    @JsonProperty(required = true, value = "prices")
    val prices: List<Price>
)
