/*
 * Resolves a booking reference through the network API and keeps local storage in step with the
 * answer. fetchBookingReference runs the add-booking call alongside a read of the cached
 * user-centric entity. It then passes the pair through SummaryHandler steps in a fixed order:
 * merge and save the summaries, mark the first returned booking as current, and map the response
 * to an identifier. fetchMeltemexReference instead fetches customer account bookings, saves them
 * as booked excursions and returns an identifier built from the reference number alone.
 */
package booking.repository

import androidx.compose.runtime.internal.StabilityInferred
import app.mapper.BookingSummaryMapper
import app.session2.SessionStorage
import appcontext.TimeProvider
import com.valraren.database.tables.bookingsummary.BookingSummaryDao
import com.valraren.database.tables.bookingsummary.UserCentricBookingEntity
import com.valraren.database.tables.excursions.booked.BookedExcursionsDao
import com.valraren.network.api.TuiNetworkApi
import com.valraren.network.models.request.AddBookingSummaryRequest
import com.valraren.network.models.response.booking.summary.BookingSummariesResponse
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.data.auth.BookingIdentifier
import booking.identifier.BookingIdentifierType
import com.valraren.tda.data.auth.CurrentBookingStore
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import navigation2.ReferenceRepository

@StabilityInferred(parameters = 0)
internal class BookingSummaryRepository(
    val userCentricBookingDao: BookingSummaryDao,
    val api: TuiNetworkApi,
    val cacheStore: TimeProvider,
    val excursionMapper: ExcursionMapper,
    val bookedExcursionsDao: BookedExcursionsDao,
    val countryProvider: SessionStorage
) :
    ReferenceRepository {

    val tokenStore: CurrentBookingStore = AuthManagerImpl

    val schedulers: BookingSummaryMapper = BookingSummaryMapper

    /**
     * All four params must be present and non-empty. Otherwise the exception is thrown as soon as
     * this method is called, before any Single exists, so a subscriber's error handler never
     * receives it.
     */
    override fun fetchBookingReference(params: Map<String, String>): Single<BookingIdentifierType> {
        val referenceText = params["id"]
        val userName = params["username"]
        val surname = params["surname"]
        val date = params["departureDate"]

        if (referenceText.isNullOrEmpty() || userName.isNullOrEmpty() || surname.isNullOrEmpty() || date.isNullOrEmpty())
            throw IllegalArgumentException("A required param for AddBooking missing!")

        // Zip emits only after both the network response and the cache read have arrived. A
        // network error fails the whole chain, so nothing is saved and the current booking is left
        // as it was.
        return Single.zip(
            api.addBookingSummary(AddBookingSummaryRequest(referenceText, userName, surname, date)),
            // a failing cache read falls back to an empty entity
            (userCentricBookingDao.getBookingSummary() as Single<Any>).onErrorReturn(SummaryHandler(this, 1) as io.reactivex.functions.Function<Throwable, Any>),
            BiFunction<BookingSummariesResponse, Any, BookingSummariesResponseAndEntity> { response, cached ->
                BookingSummariesResponseAndEntity(response, cached as UserCentricBookingEntity)
            }
        )
            .doOnSuccess(SummaryHandler(this, 0))
            .map { it.addBookingResponse }
            .doOnSuccess(SummaryHandler(this, 1))
            .map(SummaryHandler(this, 0) as io.reactivex.functions.Function<BookingSummariesResponse, BookingIdentifierType>)
    }

    override fun fetchMeltemexReference(params: Map<String, String>): Single<BookingIdentifierType> {
        val referenceNumber = params["id"] ?: ""
        val surname = params["surname"] ?: ""
        if (referenceNumber.isBlank() || surname.isBlank()) {
            // Unlike fetchBookingReference, bad input here is reported through the returned Single
            // rather than thrown, and whitespace-only values count as missing.
            return Single.error(IllegalStateException("Invalid arguments, cannot be empty"))
        }
        return api
            .getCustomerAccountBookings(referenceNumber, surname)
            .doOnSuccess(SummaryHandler(this, 2))
            .map<BookingIdentifierType> { BookingIdentifier(referenceNumber, referenceNumber) }
    }

    /**
     * Only the first summary is used: two summaries yield the first one's reference and
     * reservation code. A null response, a null list or an empty list gives
     * BookingIdentifier.EMPTY.
     */
    fun toBookingReference(response: BookingSummariesResponse?): BookingIdentifier {
        val bi = response?.bookingSummaries?.firstOrNull()?.let {
            BookingIdentifier(it.bookingReference, it.reservationCode)
        } ?: BookingIdentifier.EMPTY
        return bi
    }
}
