package com.valraren.tda.data.models.itinerary

/**
 * Several texts drawn with the same colours.
 */
data class ItineraryPropertiesList(
    val textColor: String = "",
    val backgroundColor: String = "",
    val texts: List<String> = emptyList(),
)
