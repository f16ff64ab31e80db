/*
 * Groups a booking's reference and reservation code with its booking response.
 */
package app.highlights2

import com.valraren.network.models.response.booking.BookingResponse

data class HighlightsBookingDataContainer(
    val bookingReference: String,
    val reservationCode: String,
    val bookingByIdResponse: BookingResponse,
)
