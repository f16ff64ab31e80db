package valrinix

import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.auth.isNonEmpty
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
        // The booking reference is left empty, there is no booking form, and userInteraction is
        // always false on this path.
        return trackInternal(BookingIdentifier("", reservationCode), null, false)
    }

    private fun trackInternal(
        bookingIdentifier: BookingIdentifier,
        bookingForm: Booking?,
        userInteraction: Boolean
    ): Completable {
        // An identifier that fails isNonEmpty completes at once, with no fetch and no save.
        return if (bookingIdentifier.isNonEmpty()) {
            // Nothing is saved unless the fetch succeeds, and a fetch error reaches the caller
            // unchanged.
            accountRepository
                .fetchBooking(
                    bookingIdentifier.bookingReference,
                    bookingIdentifier.reservationCode
                )
                .flatMapCompletable { fetchedBooking ->
                    highlightsSource.save(
                        TrackCancelledBookingHighlightsEntity(fetchedBooking, bookingForm, userInteraction)
                    )
                }
        } else {
            Completable.complete()
        }
    }

}
