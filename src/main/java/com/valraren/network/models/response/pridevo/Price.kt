/*
 * Jackson-mapped price with per-person and total amounts and an optional disclaimer.
 */
package com.valraren.network.models.response.pridevo

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.search.result.PriceInfoNetwork

/**
 * Every field is nullable, defaulting to null.
 */
data class Price (
    @JsonProperty("perPerson")
    val perPerson: PriceInfoNetwork? = null,

    @JsonProperty("total")
    val total: PriceInfoNetwork? = null,

    @JsonProperty("priceDisclaimer")
    val priceDisclaimer: String? = null
)
