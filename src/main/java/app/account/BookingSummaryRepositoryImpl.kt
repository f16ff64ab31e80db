/*
 * Merges several booking sources behind one BookingsSource. getBookingGroups waits for account
 * summaries, booked excursions, stored accommodation confirmations and the session's bookings,
 * then passes all four to a BookingSummaryCombiner built around this instance. Cancelling picks
 * the excursion or accommodation store by package type. The cancel and enabled checks answer with
 * a Single<Boolean>, and a failed existence check reads as false.
 */
package app.account

import com.valraren.network.models.response.booking.summary.BookingSummariesResponse
import com.valraren.tda.components.account.mapper.BookingMapper
import com.valraren.tda.components.account.model.BookingGroup
import com.valraren.tda.components.account.model.BookingSummaryModel
import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.components.account.repository.BookingSummaryRepository
import com.valraren.tda.components.excursions.repository.BookedExcursionRepository
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.auth.BookingIdentifierRepository
import com.valraren.tda.data.models.booking.PackageType
import app.accommodation.AccommodationConfirmationRepository
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.internal.operators.completable.CompletableEmpty
import io.reactivex.internal.operators.single.SingleFromCallable
import java.util.concurrent.Callable

class BookingSummaryRepositoryImpl(
    val accountRepository: BookingSummaryRepository,
    val excursionRepository: BookedExcursionRepository,
    val bookingStore: AccommodationConfirmationRepository,
    val sessionManager: BookingIdentifierRepository,
    val summaryMapper: BookingMapper<BookingSummariesResponse>,
    val bookingRepository: BookingDetailsRepository,
) : app.account.BookingsSource {

    override fun getBookingSource(): String = "my_account"

    override fun getBookingGroups(): Single<List<BookingGroup>> {
        // Single.zip emits only after all four sources succeed, and an error from any one of them
        // fails the whole result.
        return Single.zip(
            accountRepository.getBookingSummaries(),
            excursionRepository.getBookedExcursions(),
            bookingStore.all,
            sessionManager.fetchBookings(),
            BookingSummaryCombiner(this),
        )
    }

    override fun getBookingSummaries(): Single<List<BookingSummaryModel>> {
        // A failed read gives an empty list instead of an error.
        return accountRepository.getBookingSummaries()
            .map(BookingSummaryCombiner(this))
            .onErrorReturn { emptyList() }
    }

    override fun getBookingSummariesByGardaReference(gardaReference: String): Single<List<BookingSummaryModel>> {
        // The reference is ignored, and the result is always an empty list.
        return Single.just(emptyList())
    }

    override fun cancelBooking(
        bookingReference: String,
        packageType: PackageType?,
        allowed: Boolean,
    ): Completable {
        // A null or unlisted package type falls to the else branch and completes without deleting
        // anything.
        return when (packageType) {
            PackageType.EXCURSION -> excursionRepository.deleteByOrderUuid(bookingReference)
            PackageType.ACCOMMODATION -> bookingStore.deleteByReference(bookingReference)
            else -> CompletableEmpty.INSTANCE
        }
    }

    override fun canCancelBooking(
        bookingIdentifier: BookingIdentifier,
        packageType: PackageType?,
        refundAmount: Int?,
    ): Single<Boolean> = SingleFromCallable(
        Callable {
            // if not accommodation -> allow is always true
            when (packageType) {
                // An accommodation can be cancelled only when refundAmount is exactly 0: 0 gives
                // true, while 50 or null gives false.
                PackageType.ACCOMMODATION -> refundAmount == 0
                else -> true
            }
        },
    )

    override fun isEnabledFor(bookingIdentifier: BookingIdentifier): Single<Boolean> {
        // An error from the existence check is treated as "not enabled" rather than passed on.
        return bookingRepository.checkBookingExists(bookingIdentifier).onErrorReturnItem(false)
    }

}
