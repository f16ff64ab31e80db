package com.valraren.tda.data.models.itinerary

/**
 * The holiday itinerary as the app shows it: title, booking card, passengers and the dated
 * sections, in the order the service sent them.
 */
data class Itinerary(
    val title: String = "",
    val booking: ItineraryBooking = ItineraryBooking(),
    val passengers: ItineraryPassengers = ItineraryPassengers(),
    val itinerarySections: List<ItinerarySection> = emptyList(),
)
