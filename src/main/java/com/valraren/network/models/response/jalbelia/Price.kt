/*
 * Holds one price as both display text and a numeric amount. subPrice nests further Price objects,
 * so a breakdown can form a tree.
 */
package com.valraren.network.models.response.jalbelia

import com.fasterxml.jackson.annotation.JsonProperty

data class Price(
    @JsonProperty(required = true, value = "priceText")
    val priceText: String,
    @JsonProperty(required = true, value = "price")
    val price: Double,
    @JsonProperty(value = "subPrice")
    val subPrice: List<Price>? = null,
    @JsonProperty(required = true, value = "type")
    val type: String
)
