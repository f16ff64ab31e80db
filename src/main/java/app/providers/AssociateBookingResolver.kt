/*
 * Maps a reservation code to the matching booking's reference, case-insensitively, returning the
 * code itself when nothing matches.
 */
package app.providers

import com.valraren.tda.components.auth.models.AssociateBookingModel

fun resolveBookingReference(
    bookings: List<AssociateBookingModel>,
    reservationCode: String
): String {
    return bookings.firstOrNull {
        it.associateBookingRequestBody.bookingId.equals(reservationCode, ignoreCase = true)
    }?.bookingReference ?: reservationCode
}
