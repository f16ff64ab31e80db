package com.valraren.network.models.response.booking

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.booking.garda.Garda

/**
 * Class representing the Booking response
 */
data class BookingResponse(
    @param:JsonProperty("bookings")
    val garda: Garda? = null,
    @param:JsonProperty("bookingSummary")
    val genericBooking: GenericBooking? = null
)
