/*
 * Holds one set of price figures for a search result, used by PriceNetwork for both per-person and
 * total prices.
 */
package com.valraren.network.models.response.search.result

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Fields missing from the JSON stay null; discountAmount arrives as text, unlike the numeric price
 * fields.
 */
data class PriceInfoNetwork(
    @JsonProperty("price")
    val price: Float? = null,
    @JsonProperty("previousPrice")
    val previousPrice: Float? = null,
    @JsonProperty("earlyBirdPriceText")
    val earlyBirdPriceText: String? = null,
    @JsonProperty("discountText")
    val discountText: String? = null,
    @JsonProperty("depositAmount")
    val depositAmount: Float? = null,
    @JsonProperty("discountAmount")
    val discountAmount: String? = null
)
