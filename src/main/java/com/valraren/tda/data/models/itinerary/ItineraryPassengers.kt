package com.valraren.tda.data.models.itinerary

/**
 * Passengers card: a title and the passenger names, which share one pair of colours.
 */
data class ItineraryPassengers(
    val title: ItineraryProperties = ItineraryProperties(),
    val names: ItineraryPropertiesList = ItineraryPropertiesList(),
)
