package com.valraren.database.models.excursions

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Price stays a string; amount is declared in the body, so equals and hashCode ignore it.
 */
data class ExcursionConfigurationPriceRange(
    @JsonProperty("passengerType")
    val passengerType: String,
    @JsonProperty("price")
    val price: String,
    @JsonProperty("fromAge")
    val fromAge: Int,
    @JsonProperty("toAge")
    val toAge: Int
) {
    // Numeric value of price, or null when price is not a number
    val amount: Double? = price.toDoubleOrNull()
}
