package com.valraren.tda.data.auth

import app.braze.callbacks.TaskDispatcher
import com.valraren.database.tables.bookingsummary.BookingSummaryDao
import com.valraren.network.models.response.auth.BaseBookingInformation
import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.components.highlights.viewmodel.HighlightsStateConsumer
import com.valraren.tda.data.storage.provider.tables.customeraccount.dao.CustomerAccountDao
import com.valraren.tda.data.storage.provider.tables.garda.GardaDao
import com.valraren.utils.date.DateUtils
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleResumeNext
import lookup.ReservationCodeHandler
import app.account2.AccountInfo
import app.mapper.BookingSummaryMapper
import io.reactivex.SingleSource
import java.util.concurrent.Callable
import java.util.Date

/**
 * Implementation of [BookingIdentifierRepository] that retrieves booking identifiers
 * from the data layer.
 */
class BookingProviderImpl(
    val gardaDao: GardaDao,
    val userCentricBookingDao: BookingSummaryDao,
    val accountRepository: BookingDetailsRepository?,
    val customerAccountBookingSummariesDao: CustomerAccountDao,
    val dateHelper: DateUtils,
) : BookingIdentifierRepository {

    /**
     * This is the AuthManagerImpl object, not an injected instance.
     */
    val currentBookingStore: CurrentBookingStore = AuthManagerImpl
    /**
     * The cast throws ClassCastException at construction if that object is not an
     * AccountInfo.
     */
    val marketResolver: AccountInfo = currentBookingStore as AccountInfo
    val bookingSummaryMapper: BookingSummaryMapper = BookingSummaryMapper

    /**
     * The booking details repository, for the lookups that need it; it throws
     * IllegalStateException when this provider was built without one.
     */
    val bookingRepository: BookingDetailsRepository
        get() = checkNotNull(accountRepository) { "No booking details repository" }

    override fun getCurrentBooking(): BookingIdentifier? {
        val booking = currentBookingStore.getCurrentBooking()
        // An empty identifier from the store is reported as null.
        return booking.takeUnless { it.isEmpty() }
    }

    override fun getBooking(reservationCode: String?): Single<BookingIdentifier> {
        // A non-empty code is looked up in storage. A null or empty code falls back to the current
        // booking.
        return if (!reservationCode.isNullOrEmpty()) {
            val bookingSingle = gardaDao.getBookingSingleByReservationCode(reservationCode)
            val mapped = bookingSingle.map { booking -> BookingIdentifier(booking.bookingReference, reservationCode) }
            SingleResumeNext(mapped, ReservationCodeHandler(this, reservationCode, 25))
        } else {
            val currentBooking = getCurrentBooking()
            if (currentBooking != null) {
                Single.just(currentBooking)
            } else {
                // The failure is emitted through onError, not thrown to the caller.
                Single.error(Throwable("Missing Booking Identifier"))
            }
        }
    }

    override fun fetchBookings(refreshing: Boolean, notifyListeners: Boolean): Single<BookingIdentifier> {
        return Single.defer(TaskDispatcher(this, 15) as Callable<SingleSource<BookingIdentifier>>)
            .doOnSuccess(HighlightsStateConsumer(this, refreshing, notifyListeners))
    }

    /**
     * Determines the most relevant booking from a list based on its temporal status.
     *
     * This function implements a strict priority order to find the best booking
     * to display to the user:
     * 1.  **Find "Current" Bookings:** It first looks for bookings that are currently active or
     *     whose end date passes the date helper's check.
     *     If found, it returns the first one, highlighted bookings first, then by booking reference.
     * 2.  **Find "Future" Bookings:** If no "current" booking exists, it next looks for upcoming trips.
     *     It returns the one with the soonest start date.
     * 3.  **Find "Past" Bookings:** If no current or future bookings exist, it looks for the most
     *     recent past trip. It returns the one with the most recent end date.
     *
     * @param bookings The list of bookings to evaluate.
     * @return The most relevant BookingIdentifier, or [BookingIdentifier.EMPTY] if the list is empty.
     */
    fun selectRelevantBooking(bookings: List<BaseBookingInformation>): BookingIdentifier {
        // 1. Categorize all bookings into Current, Future, and Past lists.
        // This pass does not filter anything out; every booking is sorted into the appropriate list.
        val currentBookings = mutableListOf<BaseBookingInformation>()
        val pastBookings = mutableListOf<BaseBookingInformation>()
        val futureBookings = mutableListOf<BaseBookingInformation>()
        bookings.forEach { booking ->
            val currentTime = System.currentTimeMillis()
            val startTime = booking.startDateTime
            val endTime = booking.endDateTime
            // Both bounds are inclusive, so a booking ending exactly now is current.
            val isCurrent = startTime <= currentTime && currentTime <= endTime
            // Bookings whose end date passes the date helper's check also count as current.
            val isStillRelevantToday = dateHelper.isSameOrAfter(referenceDate = Date(endTime))
            // Branch order matters: CURRENT wins over FUTURE, and PAST is whatever ended before
            // now and fails the date check.
            val category = when {
                isCurrent || isStillRelevantToday -> BookingTime.CURRENT
                currentTime < startTime -> BookingTime.FUTURE
                else -> BookingTime.PAST
            }
            when (category) {
                BookingTime.CURRENT -> currentBookings.add(booking)
                BookingTime.FUTURE -> futureBookings.add(booking)
                else -> pastBookings.add(booking)
            }
        }

        // 2. Select a booking from the categories in strict order of priority.
        val selectedBooking = when {
            // First, look for a 'Current' booking, highlighted bookings first, then by booking reference.
            currentBookings.isNotEmpty() -> {
                // The list is non-empty here, so this never yields null. Ties on the highlights flag
                // are broken by bookingReference.
                currentBookings.minWithOrNull(compareBy<BaseBookingInformation>(NonHighlightedBookingFilter, { it.bookingReference }))
            }
            // Second, if no current bookings exist, look for a 'Future' booking.
            // Find the one that starts soonest.
            futureBookings.isNotEmpty() -> {
                // The earliest start wins. Equal starts put highlighted bookings first, then go by
                // reference.
                futureBookings.minWithOrNull(compareBy<BaseBookingInformation>({ it.startDateTime }, NonHighlightedBookingFilter, { it.bookingReference }))
            }
            // Finally, if no current or future bookings exist, the default is the most recent 'Past' booking.
            // Find the one that finished most recently.
            else -> { // Covers the case where pastBookings.isNotEmpty()
                // Negating the end time makes min pick the latest end. Ends 100 and 200 give -100
                // and -200, so 200 is chosen.
                pastBookings.minWithOrNull(compareBy<BaseBookingInformation>({ -it.endDateTime }, NonHighlightedBookingFilter, { it.bookingReference }))
            }
        }
        return if(selectedBooking != null){
            BookingIdentifier(selectedBooking.bookingReference, selectedBooking.reservationCode)
        }else{
            // Reached only when the input list is empty.
            BookingIdentifier.EMPTY
        }

    }

    enum class BookingTime {
        CURRENT, FUTURE, PAST
    }

    override fun getBookingReferences(): Single<List<String>> {
        return gardaDao.getGardaBookingRefs()
    }

}
