package com.valraren.tda.components.accommodation.results.models

/**
 * Config class to hold the sort options available on the Accommodations Results page
 * */
internal data class AccommodationResultsSortOption(
    // Default Selection
    val default: Boolean? = null,
    // Unique sort option Id
    val id: String = "",
    // Sort option display name
    val name: String = ""
)
