package com.valraren.network.models.response.common.currency

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Represents currency details.
 *
 * @property code Code associated with the currency.
 * @property symbol Symbol used to denote the currency.
 * @property position Position of the currency symbol.
 * @property locale Locale string associated with the currency.
 */
data class Currency(
    @JsonProperty(required = true, value = "code")
    val code: String = "",

    @JsonProperty(required = true, value = "symbol")
    val symbol: String = "",

    @JsonProperty(required = true, value = "position")
    val position: String = "",

    @JsonProperty(value = "locale")
    val locale: String? = null,
)
