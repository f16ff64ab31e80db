package com.valraren.tda.components.accommodation.results.models

/**
 * Config class to hold different currencies available on the Accommodations Results page
 * */
internal data class AccommodationResultsCurrency(
    // ISO Currency Code. E.g., EUR
    val code: String,
    // Currency Symbol. E.g., €
    val symbol: String,
    // Currency Symbol Position
    val position: String
)
