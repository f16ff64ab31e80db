/*
 * Jackson response model for one room, with an optional CTAType action and price hint.
 */
package com.valraren.network.models.response.jalbelia

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * roomIndex is kept as a String; absent optional fields stay null.
 */
data class Room(
    @JsonProperty(value="id",required = true) val id : String,
    @JsonProperty(value="title",required = true)val title : String,
    @JsonProperty(value="roomIndex",required = true) val roomIndex : String,
    @JsonProperty("nextPriceDescription") val nextPriceDescription : String? = null,
    @JsonProperty("cta") val cta : CTAType ?= null
)
