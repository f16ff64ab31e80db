package com.valraren.tda.components.excursions.viewmodels

/**
 * Request parameters for the excursion configuration,
 * taken from the excursion fragment extras.
 */
data class ExcursionConfigurationParams(
    val hotelId: String?,
    val fromDate: String?,
    val toDate: String?,
    val bookingRef: String?,
    val excursionId: String,
    val pickupId: String?,
)
