/*
 * Holds one product listed under a slot, filled by Jackson from the JSON keys named in each
 * constructor annotation.
 */
package com.valraren.network.models.response.excursions.meltemex.configuration

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only default is nullable, and price nests a MeltemexPrice object.
 */
data class MeltemexProductForSlot(
    @JsonProperty("holderCode") val holderCode: String,
    @JsonProperty("name") val name: String,
    @JsonProperty("type") val type: String,
    @JsonProperty("default") val default: Boolean?,
    @JsonProperty("productId") val productId: String,
    @JsonProperty("minBuy") val minBuy: Int,
    @JsonProperty("maxBuy") val maxBuy: Int,
    @JsonProperty("price") val price: MeltemexPrice
)
