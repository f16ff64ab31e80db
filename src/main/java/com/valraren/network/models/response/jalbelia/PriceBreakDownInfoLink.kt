/*
 * Jackson response model holding a text and a link, both required in incoming JSON.
 */
package com.valraren.network.models.response.jalbelia

import com.fasterxml.jackson.annotation.JsonProperty

data class PriceBreakDownInfoLink(
   @JsonProperty(value= "text", required = true) val text : String,
   @JsonProperty(value = "link", required = true) val link : String
)
