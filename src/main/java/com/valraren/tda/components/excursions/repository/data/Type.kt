package com.valraren.tda.components.excursions.repository.data

/**
 * Kind of an excursion pickup group: pickup at the hotel, at a pickup point, or an unknown kind.
 * The pickup tabs pass the [ordinal] to the pickup list page.
 */
enum class Type {
    HOTEL,
    PICKUP,
    UNKNOWN
}
