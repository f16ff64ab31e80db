package com.valraren.tda.components.accommodation.results.models

/**
 * Config class to hold configuration details for Accommodations Results page
 * */
internal data class AccommodationResultsConfig(
    val accommodationResultsSortOptions: List<AccommodationResultsSortOption>,
    val accommodationResultsCurrency: AccommodationResultsCurrency
)
