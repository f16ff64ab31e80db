package bookinglookup

import com.valraren.tda.components.auth.models.AssociateBookingModel

/**
 * Finds, among the bookings sent for association, the one a response entry is about.
 */
object BookingLookup {

    /**
     * Returns the booking id of the first model whose booking reference equals [reservationCode]
     * (ignoring case); when none matches, the reservation code itself is returned.
     */
    fun findBooking(bookingsList: List<*>, reservationCode: String): String {
        val model = bookingsList.filterIsInstance<AssociateBookingModel>().firstOrNull {
            it.bookingReference.equals(reservationCode, ignoreCase = true)
        }
        return model?.bookingId ?: reservationCode
    }
}
