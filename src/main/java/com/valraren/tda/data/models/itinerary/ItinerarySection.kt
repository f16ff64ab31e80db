package com.valraren.tda.data.models.itinerary

/**
 * One day of the itinerary: its day and date headers and the items of that day.
 */
data class ItinerarySection(
    val priority: Int,
    val backgroundColor: String,
    val day: ItineraryProperties,
    val date: ItineraryProperties,
    val items: List<ItineraryItem>,
)
