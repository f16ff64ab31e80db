/*
 * Serves the "my_customer_account" source from CustomerAccountRepository and maps its
 * CustomerAccountBooking lists with customerAccountMapper. Summary reads use local bookings and
 * turn any error into an empty list. Groups zip account bookings with booked excursions,
 * accommodations and the session's bookings through CustomerAccountFunction. Cancellation removes
 * the booking from the account and, on failure, hands the error to ErrorFallbackFunction.
 */
package app.account

import app.accommodation.AccommodationConfirmationRepository
import com.valraren.database.tables.excursions.booked.BookedExcursionsDao
import app.bookings.filterActiveBookings
import com.valraren.tda.components.account.mapper.BookingMapper
import com.valraren.tda.components.account.model.BookingGroup
import com.valraren.tda.components.account.model.BookingSummaryModel
import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.components.account.repository.CustomerAccountRepository
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.auth.BookingIdentifierRepository
import com.valraren.tda.data.models.booking.PackageType
import com.valraren.tda.data.models.customeraccount.CustomerAccountBooking
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleFromCallable
class CustomerAccountBookingsSource(
    val customerAccountRepository: CustomerAccountRepository,
    val bookedExcursionsDao: BookedExcursionsDao,
    val accommodationsRepository: AccommodationConfirmationRepository,
    val authSession: BookingIdentifierRepository,
    val customerAccountMapper: BookingMapper<List<CustomerAccountBooking>>,
    val eligibilityRepository: BookingDetailsRepository
) : BookingsSource {

    override fun getBookingSource(): String {
        return "my_customer_account"
    }

    override fun getBookingSummariesByGardaReference(gardaReference: String): Single<List<BookingSummaryModel>> {
        // Matches by exact equality of gardaReference. No filterActiveBookings step is applied
        // here, so bookings that getBookingSummaries would drop are still returned.
        return customerAccountRepository.getLocalBookings()
            .map { bookings -> bookings.filter { it.gardaReference == gardaReference } }
            .map { bookings -> customerAccountMapper.mapBookings(bookings) }
            .onErrorReturn { emptyList() }
    }

    override fun getBookingGroups(): Single<List<BookingGroup>> {
        // CustomerAccountFunction.combine joins the four results. If any source fails, the whole
        // Single fails with no fallback.
        @Suppress("UNCHECKED_CAST")
        return Single.zip(
            customerAccountRepository.getCustomerAccountBookings(),
            bookedExcursionsDao.getAllBooked(),
            accommodationsRepository.all,
            authSession.fetchBookings(),
            CustomerAccountFunction(this, 0)
        ) as Single<List<BookingGroup>>
    }

    override fun getBookingSummaries(): Single<List<BookingSummaryModel>> {
        return customerAccountRepository.getLocalBookings()
            .map { bookings -> customerAccountMapper.mapBookings(bookings).filterActiveBookings() }
            .onErrorReturn { emptyList() }
    }

    override fun cancelBooking(
        bookingReference: String,
        bookingType: PackageType?,
        isMyBookingsShakaEnabled: Boolean
    ): Completable {
        // Example: removeBooking fails for an ACCOMMODATION booking with the flag false, so the
        // fallback deletes it through accommodationsRepository.deleteByReference. With the flag
        // true, or with any other type, the original error is emitted again.
        return customerAccountRepository.removeBooking(bookingReference)
            .onErrorResumeNext { error ->
                ErrorFallbackFunction(bookingType, isMyBookingsShakaEnabled, this, bookingReference).apply(error) as Completable
            }
    }

    override fun canCancelBooking(
        bookingIdentifier: BookingIdentifier,
        bookingType: PackageType?,
        availableRetriesOfTUIBooking: Int?
    ): Single<Boolean> {
        // The check runs lazily on each subscription. Only the package type and the retry count
        // reach PackageCancelCheck; bookingIdentifier is not passed.
        return SingleFromCallable { PackageCancelCheck(bookingType, availableRetriesOfTUIBooking, 0).call() as Boolean }
    }

    override fun isEnabledFor(bookingIdentifier: BookingIdentifier): Single<Boolean> {
        // A failed existence check reports false instead of an error.
        return eligibilityRepository.checkBookingExists(bookingIdentifier).onErrorReturnItem(false)
    }
}
