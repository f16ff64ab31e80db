/*
 * Pairs a booking, which is always required, with an itinerary that may be null.
 */
package com.valraren.tda.components.solrotor.utils

import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.tda.data.models.itinerary.Itinerary

data class ItineraryDataContainer(
    val itinerary: Itinerary?,
    val booking: Booking
)
