package com.valraren.tda.data.models.itinerary

/**
 * A text of an itinerary item together with the priority the service gave it.
 */
data class ItineraryPrioritizedProperties(
    val priority: Int,
    val property: ItineraryProperties,
)
