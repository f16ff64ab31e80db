package com.valraren.tda.components.search.excursion.models

import com.valraren.network.models.common.Coordinate
import com.valraren.tda.components.account.model.BookingSummaryModel

/**
 * Data class that holds booking model and corresponding destination details
 */
data class ExcursionHolidayDestination(
    val bookingSummary: BookingSummaryModel,
    val destinationCoordinates: Coordinate?
)
