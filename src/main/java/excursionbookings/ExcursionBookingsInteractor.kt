package excursionbookings

import com.valraren.database.tables.excursions.booked.BookedExcursionsEntity
import io.reactivex.Single

/**
 * Loads the excursions booked under a booking through [bookingsRepository].
 */
class ExcursionBookingsInteractor(
    val bookingsRepository: ExcursionBookingsSource,
) {
    interface ExcursionBookingsSource {
        fun getBookings(bookingReference: String, reservationCode: String): Single<List<BookedExcursionsEntity>>
    }
}
