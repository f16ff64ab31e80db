/*
 * Maps a JSON price entry that can nest further Price entries in subPrice, forming a tree.
 */
package com.valraren.tda.components.jalbelia.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Jackson requires priceText, price and type.
 */
data class Price(

    @JsonProperty(value = "priceText", required = true)
    val priceText: String,


    @JsonProperty(value = "price", required = true)
    val price: Double,

    @JsonProperty("subPrice")
    val subPrice: List<Price>? = null,

    @JsonProperty(value = "type", required = true)
    val type: PriceType,
)
