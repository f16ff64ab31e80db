/*
 * Contract for recording cancelled-booking highlight visits, either from a full identifier with an
 * optional booking or from a reservation code alone.
 */
package valrinix

import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.tda.data.auth.BookingIdentifier

import io.reactivex.Completable

interface CancelledBookingTracker {

    fun track(
        bookingIdentifier: BookingIdentifier,
        bookingForm: Booking?,
        userInteraction: Boolean,
    ): Completable

    fun trackByCode(reservationCode: String): Completable
}
