/*
 * Serves the "my_bookings" source by reading Garda rows from GardaDao. For groups, it zips those
 * rows with generic bookings, excursions, accommodations and the session's bookings. Mapping goes
 * through BookingSwitchFunction, whose kind argument picks the path: 0 for the five-way zip, 1 for
 * all summaries, 2 for one Garda reference. Cancellation is routed by package type to the
 * excursion, account or booking repository.
 */
package app.account

import app.accommodation.AccommodationConfirmationRepository
import app.braze.callbacks.TaskDispatcher
import com.valraren.network.firebase.notification.RxLambdaAdapter
import com.valraren.tda.components.account.mapper.BookingMapper
import com.valraren.tda.components.account.model.BookingCentricBookings
import com.valraren.tda.components.account.model.BookingGroup
import com.valraren.tda.components.account.model.BookingSummaryModel
import com.valraren.tda.components.account.repository.BookingRepository2
import com.valraren.tda.components.account.repository.GenericBookingRepository
import com.valraren.tda.components.excursions.repository.BookedExcursionRepository
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.auth.BookingIdentifierRepository
import com.valraren.tda.data.models.booking.PackageType
import com.valraren.tda.data.storage.provider.tables.garda.GardaDao
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleFromCallable
/**
 * bookingMapper is read by BookingSwitchFunction through this instance, so that function depends
 * on it staying reachable.
 */
class BookingsRepositoryImpl(
    val authSession: BookingIdentifierRepository,
    val gardaDao: GardaDao,
    val accountRepository: GenericBookingRepository,
    val excursionsRepository: BookedExcursionRepository,
    val accommodationRepository: AccommodationConfirmationRepository,
    val bookingsRepository: BookingRepository2,
    val bookingMapper: BookingMapper<BookingCentricBookings>
) : BookingsSource {

    override fun getBookingSource(): String {
        return "my_bookings"
    }

    /**
     * onErrorReturn replaces any failure with the value from RxLambdaAdapter.singleton2, so a
     * failed DAO lookup never reaches subscribers as an error. Kind 2 casts the emitted item to a
     * single GardaData.
     */
    override fun getBookingSummariesByGardaReference(gardaReference: String): Single<List<BookingSummaryModel>> {
        return gardaDao.getGardaByBookingReference(gardaReference)
            .map(BookingSwitchFunction(this, 2) as io.reactivex.functions.Function<Any, List<BookingSummaryModel>>)
            .onErrorReturn(RxLambdaAdapter.singleton2 as io.reactivex.functions.Function<Throwable, List<BookingSummaryModel>>)
    }

    /**
     * Single.zip waits for all five sources and fails as soon as any one fails. Nothing here
     * recovers that error, unlike the summary methods.
     */
    override fun getBookingGroups(): Single<List<BookingGroup>> {
        return Single.zip(
            gardaDao.getAllGardas(),
            accountRepository.getGenericBookings(),
            excursionsRepository.getBookedExcursions(),
            accommodationRepository.all,
            authSession.fetchBookings(),
            BookingSwitchFunction(this, 0)
        ) as Single<List<BookingGroup>>
    }

    /**
     * Kind 1 maps the full Garda list and drops inactive bookings; errors are replaced through
     * RxLambdaAdapter.singleton9.
     */
    override fun getBookingSummaries(): Single<List<BookingSummaryModel>> {
        return gardaDao.getAllGardas()
            .map(BookingSwitchFunction(this, 1) as io.reactivex.functions.Function<Any, List<BookingSummaryModel>>)
            .onErrorReturn(RxLambdaAdapter.singleton9 as io.reactivex.functions.Function<Throwable, List<BookingSummaryModel>>)
    }

    override fun cancelBooking(
        bookingReference: String,
        bookingType: PackageType?,
        isMyBookingsShakaEnabled: Boolean
    ): Completable {
        // A null bookingType matches no branch and falls to else, as does every type other than
        // EXCURSION and ACCOMMODATION.
        return when (bookingType) {
            PackageType.EXCURSION -> excursionsRepository.deleteByOrderUuid(bookingReference)
            PackageType.ACCOMMODATION -> if (isMyBookingsShakaEnabled) {
                accountRepository.deleteByReservationCode(bookingReference)
            } else {
                // Only this accommodation path has an error fallback; the else branch below passes
                // cancelBooking errors straight through.
                bookingsRepository.cancelBooking(bookingReference)
                    .onErrorResumeNext(app.dispatch6.BookingResultHandler(this, bookingReference, 24) as io.reactivex.functions.Function<Throwable, Completable>)
            }
            else -> bookingsRepository.cancelBooking(bookingReference)
        }
    }

    override fun canCancelBooking(
        bookingIdentifier: BookingIdentifier,
        bookingType: PackageType?,
        availableRetriesOfTUIBooking: Int?
    ): Single<Boolean> {
        // Only bookingType reaches TaskDispatcher, and SingleFromCallable runs it on each
        // subscription rather than at call time.
        return SingleFromCallable(TaskDispatcher(bookingType, 6)) as Single<Boolean>
    }

    override fun isEnabledFor(bookingIdentifier: BookingIdentifier): Single<Boolean> {
        return Single.just(false)
    }
}
