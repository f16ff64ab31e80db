/*
 * Binds one currency to a list of price ranges, each with a passenger type, price string and age
 * band.
 */
package com.valraren.database.models.excursions

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.database.models.Currency

data class ExcursionConfigurationPrice(
    @JsonProperty("currency")
    val currency: Currency,
    @JsonProperty("range")
    val range: List<ExcursionConfigurationPriceRange>
)
