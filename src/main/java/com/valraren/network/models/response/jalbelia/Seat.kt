/*
 * Jackson response model for a seat option, with code, class, description and title required in
 * the JSON.
 */
package com.valraren.network.models.response.jalbelia

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The action is read from the upper-case key "CTA", unlike Room's lowercase "cta".
 */
data class Seat(
    @JsonProperty("classDescription") val classDescription : String? = null,
    @JsonProperty(value = "code", required = true) val code : String,
    @JsonProperty(value = "description", required = true) val description : String,
    @JsonProperty(value = "seatClass", required = true) val seatClass : String,
    @JsonProperty(value = "title", required = true) val title : String,
    @JsonProperty("nextPriceDescription") val nextPriceDescription : String? = null,
    @JsonProperty("CTA") val cta : CTAType? = null
)
