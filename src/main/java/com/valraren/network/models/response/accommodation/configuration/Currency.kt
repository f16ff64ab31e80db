/*
 * Describes a currency by code, symbol and position, all non-null strings taken unchecked from
 * JSON.
 */
package com.valraren.network.models.response.accommodation.configuration

import com.fasterxml.jackson.annotation.JsonProperty

data class Currency(
    @JsonProperty("code")
    val code: String,
    @JsonProperty("symbol")
    val symbol: String,
    @JsonProperty("position")
    val position: String
)
