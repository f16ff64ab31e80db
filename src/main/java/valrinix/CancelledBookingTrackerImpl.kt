/*
 * Records visits to the highlights of cancelled bookings. Both entry points go through
 * trackInternal, which fetches the booking by reference and reservation code and skips it unless
 * it is cancelled. It then loads the booking's tracking entity from the highlights source, or
 * starts one at zero, and saves it back with the visit count updated. Nothing is fetched or saved
 * when the identifier is empty.
 */
package valrinix

import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.auth.isNonEmpty
import com.valraren.tda.data.models.api.booking.isCancelled
import com.valraren.tda.data.storage.provider.tables.homecard.TrackCancelledBookingHighlightsEntity

import io.reactivex.Completable

class CancelledBookingTrackerImpl(
    private val highlightsSource: CancelledBookingHighlightsSource,
    private val accountRepository: BookingDetailsRepository
) : CancelledBookingTracker {

    override fun track(
        bookingIdentifier: BookingIdentifier,
        bookingForm: Booking?,
        userInteraction: Boolean
    ): Completable {
        return trackInternal(bookingIdentifier, bookingForm, userInteraction)
    }

    override fun trackByCode(reservationCode: String): Completable {
        // Uses an empty booking reference and counts no interaction, so an existing count is saved
        // unchanged, or a new row is saved at zero.
        return trackInternal(BookingIdentifier("", reservationCode), null, false)
    }

    private fun trackInternal(
        bookingIdentifier: BookingIdentifier,
        bookingForm: Booking?,
        userInteraction: Boolean
    ): Completable {
        // A failed fetchBooking is not caught here, so its error ends the returned Completable.
        return if (bookingIdentifier.isNonEmpty()) {
            accountRepository
                .fetchBooking(
                    bookingIdentifier.bookingReference,
                    bookingIdentifier.reservationCode
                )
                .flatMapCompletable { fetchedBooking ->
                    // Only cancelled bookings are tracked. Their stored visit count (0 when none is
                    // stored) goes up by one when the user opened the highlights, not on a refresh.
                    if (!fetchedBooking.isCancelled()) {
                        Completable.complete()
                    } else {
                        // Any lookup error becomes a new entity with the reservation code and zero
                        // visits; when userInteraction is true, that entity is saved with
                        // countVisits 1.
                        highlightsSource.findByReservationCode(fetchedBooking.reservationCode)
                            .onErrorReturn { TrackCancelledBookingHighlightsEntity(0, fetchedBooking.reservationCode, 0) }
                            .flatMapCompletable { tracked ->
                                val visits = if (userInteraction) tracked.countVisits + 1 else tracked.countVisits
                                highlightsSource.save(tracked.copy(countVisits = visits))
                            }
                    }
                }
        } else {
            Completable.complete()
        }
    }

}
