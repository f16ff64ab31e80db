package com.valraren.tda.data.models.itinerary

/**
 * One text with its colours, as colour strings from the service.
 */
data class ItineraryProperties(
    val textColor: String = "",
    val backgroundColor: String = "",
    val text: String = "",
)
