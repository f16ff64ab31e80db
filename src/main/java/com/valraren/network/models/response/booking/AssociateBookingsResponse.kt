/*
 * Holds a reply timestamp and a list of per-booking results.
 */
package com.valraren.network.models.response.booking

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * The timestamp is parsed from a seconds-precision string with no zone offset, and neither field
 * is nullable.
 */
data class AssociateBookingsResponse(
    @param:JsonFormat(
        pattern = "yyyy-MM-dd'T'HH:mm:ss",
        shape = JsonFormat.Shape.STRING
    )
    @param:JsonProperty("timestamp")
    val timestamp: Date,
    @param:JsonProperty("bookings")
    val bookings: List<AssociatedBookingBody>
)
