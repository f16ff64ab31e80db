/*
 * Contract shared by BookingsRepositoryImpl and CustomerAccountBookingsSource. Callers can read
 * bookings, check cancellation and cancel without knowing which source holds the bookings.
 */
package app.account

import com.valraren.tda.components.account.model.BookingGroup
import com.valraren.tda.components.account.model.BookingSummaryModel
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.models.booking.PackageType
import io.reactivex.Completable
import io.reactivex.Single

interface BookingsSource {

    /**
     * Implementations return a fixed tag, "my_bookings" or "my_customer_account", naming which
     * source answered.
     */
    fun getBookingSource(): String

    fun getBookingSummariesByGardaReference(gardaReference: String): Single<List<BookingSummaryModel>>
    fun getBookingGroups(): Single<List<BookingGroup>>
    fun getBookingSummaries(): Single<List<BookingSummaryModel>>
    /**
     * In both implementations, isMyBookingsShakaEnabled only changes the outcome for accommodation
     * bookings.
     */
    fun cancelBooking(
        bookingReference: String,
        bookingType: PackageType?,
        isMyBookingsShakaEnabled: Boolean
    ): Completable

    fun canCancelBooking(
        bookingIdentifier: BookingIdentifier,
        bookingType: PackageType?,
        availableRetriesOfTUIBooking: Int?
    ): Single<Boolean>

    fun isEnabledFor(bookingIdentifier: BookingIdentifier): Single<Boolean>
}
