package com.valraren.tda.data.models.itinerary

/**
 * Booking card of the itinerary: its title and the booking reference.
 */
data class ItineraryBooking(
    val title: ItineraryProperties = ItineraryProperties(),
    val reference: ItineraryProperties = ItineraryProperties(),
)
