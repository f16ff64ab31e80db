/*
 * Describes one amount as a currency string, a Double value and a formattedValue string, none of
 * them nullable.
 */
package com.valraren.network.models.response.excursions.meltemex.configuration

import com.fasterxml.jackson.annotation.JsonProperty

data class MeltemexPriceDetails(
    @JsonProperty("currency")
    val currency: String,
    @JsonProperty("value")
    val value: Double,
    @JsonProperty("formattedValue")
    val formattedValue: String
)
