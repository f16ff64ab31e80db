/*
 * Pairs one currency with a list of prices, each mapped to its same-named JSON field.
 */
package com.valraren.database.models.excursions.details

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.database.models.Currency

/**
 * Both defaults let it be built with no arguments.
 */
data class PriceDetails(
    @JsonProperty(required = true, value = "currency")
    val currency: Currency = Currency(),
    @JsonProperty(required = true, value = "prices")
    val prices: List<Price> = emptyList()
)
