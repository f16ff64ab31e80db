/*
 * Fetches a booking by its parameters, stores it and returns an identifier for it. Separately, it
 * fetches customer-account bookings and saves their excursions locally. In fetchBookingReference,
 * the HTTP response passes through a success check, the injected responseTransformer, token
 * storage and persistence into one of two repositories. Analytics tracking and mapping to an
 * identifier follow. Failed responses become a NetworkErrorModel through errorResponse, which
 * parses the error body when it can and otherwise keeps only status and headers. Auth state comes
 * from the shared AuthManagerImpl object and error mapping from NetworkErrorMapper, neither of
 * them injected.
 */
package booking.repository

import app.auth.AuthStore
import app.syvitor.SyviTorTracker
import app.countdown.booking.BookingChangeBus
import app.countdown.booking.BookingChangeListener
import app.errors2.NetworkErrorMapper
import app.session2.SessionStorage
import booking.identifier.BookingIdentifierType
import booking.identifier.GenericBookingIdentifier
import com.fasterxml.jackson.core.JsonParseException
import com.fasterxml.jackson.databind.JsonMappingException
import com.valraren.database.tables.excursions.booked.BookedExcursionsDao
import com.valraren.network.api.NetworkApi
import com.valraren.network.models.error.NetworkErrorModel
import com.valraren.network.models.response.booking.GenericBooking
import com.valraren.network.models.response.common.error.NetworkErrorModel as ResponseNetworkErrorModel
import com.valraren.tda.components.account.repository.GenericBookingRepository
import com.valraren.tda.components.account.repository.BookingRepository as RefactorBookingRepository
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.data.auth.CurrentBookingStore
import com.valraren.tda.data.models.api.booking.bookingIdentifier
import com.valraren.tda.data.models.response.booking.AddBookingResponseWrapper
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.utils.serialization.JsonUtils
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleTransformer
import navigation2.ReferenceRepository
import okhttp3.Headers
import okhttp3.ResponseBody

class BookingRepository(
    private val api: NetworkApi,
    private val responseTransformer: SingleTransformer<AddBookingResponseWrapper,
            AddBookingResponseWrapper>,
    private val accountRepository: RefactorBookingRepository,
    private val analytics: SyviTorTracker,
    private val excursionMapper: ExcursionMapper,
    private val bookedExcursionsDao: BookedExcursionsDao,
    private val countryProvider: SessionStorage,
    private val customerAccountRepository: GenericBookingRepository,
) : ReferenceRepository {

    /**
     * tokenStore and authSession are the same AuthManagerImpl object. The cast on the next line
     * throws at construction if that object does not implement CurrentBookingStore.
     */
    private val tokenStore: AuthStore = AuthManagerImpl
    private val authSession = tokenStore as CurrentBookingStore
    private val dataSource: BookingChangeListener = BookingChangeBus
    /**
     * Used only in errorResponse, to turn a parsed error body into a NetworkErrorModel.
     */
    private val localStore = NetworkErrorMapper

    override fun fetchBookingReference(parameters: Map<String, String>): Single<BookingIdentifierType> {
        return api.getBookingByParams(parameters)
            .flatMap { response ->
                val body = response.body()
                // A 2xx response with a null body is also treated as an error, so the later steps
                // can rely on a non-null body.
                if (response.isSuccessful && body != null) {
                    Single.just(
                        AddBookingResponseWrapper(
                            response = body,
                            responseHeaders = response.headers()
                        )
                    )
                } else {
                    // The error model carries the HTTP code and headers and becomes the Single's
                    // error. Storage is then skipped and the not_accepted event fires.
                    Single.error(errorResponse(response.code(), response.headers(), response.errorBody()))
                }
            }
            .compose(responseTransformer)
            .doOnSuccess { tokenStore.storeResponse(parameters, listOf(it.response.garda.bookingIdentifier().reservationCode), it.responseHeaders) }
            .flatMap {
                // garda takes priority, so when both properties are set only accountRepository
                // stores the booking. The wrapper is emitted only after the chosen Completable
                // completes, so a storage failure fails the whole fetch.
                when {
                    it.response.garda != null -> accountRepository.storeBooking(it.response)
                    it.response.genericBooking != null -> customerAccountRepository.insertBooking(it.response.genericBooking as GenericBooking)
                    else -> Completable.error(IllegalArgumentException("At least one of garda or generic booking properties must not be null"))
                }.andThen(Single.just(it))
            }
            .doOnSuccess {
                // Runs only after storage has succeeded. The id value is null if the map lacks
                // that key.
                analytics.trackBookingConfirmation(AnalyticsEvents.addaBooking, "accepted", parameters["id"])
            }
            .doOnError {
                // Fires for any failure upstream, whether from HTTP, the transformer or storage.
                analytics.trackBookingConfirmation(AnalyticsEvents.addaBooking, "not_accepted", null)
            }
            .map {
                // A generic booking is identified by its web deep link URL, or by an empty string
                // if any step of that path is null. Otherwise the garda identifier is used.
                if (it.response.genericBooking != null) {
                    GenericBookingIdentifier(it.response.genericBooking?.bookingDetails?.webDeepLinkUrl ?: "")
                } else it.response.garda.bookingIdentifier()
            }
    }

    override fun fetchMeltemexReference(parameters: Map<String, String>): Single<BookingIdentifierType> {
        // Missing keys become empty strings so the blank check rejects them. For example, id "AB1"
        // with surname " " returns the IllegalStateException without any network call.
        val bookingId = parameters["id"] ?: ""
        val lastName = parameters["surname"] ?: ""
        return if (bookingId.isNotBlank() && lastName.isNotBlank()) {
            api.getCustomerAccountBookings(bookingId, lastName)
                .doOnSuccess {
                    // Each mapped excursion is inserted inside doOnSuccess, so an insert that
                    // throws turns the Single into an error.
                    for (excursion in excursionMapper.mapBookedExcursions(it)) {
                        bookedExcursionsDao.insert(excursion)
                    }
                }.map { GenericBookingIdentifier(bookingId) }
        } else Single.error(IllegalStateException("Invalid arguments, cannot be empty"))
    }

    private fun errorResponse(code: Int, headers: Headers, errorBody: ResponseBody?): NetworkErrorModel {
        // Falls back to a bare model with only the code and headers when there is no body, the
        // body fails JSON parsing, or mapping returns null or throws a JSON error.
        if (errorBody == null) {
            return buildErrorModel(code, headers)
        }

        val error = catching { JsonUtils.readFromStream(errorBody.byteStream(), ResponseNetworkErrorModel::class.java, true) }
            ?: return buildErrorModel(code, headers)
        val mapped = catching { localStore.mapNetworkErrorModel(error) }
            ?: return buildErrorModel(code, headers)
        // The HTTP status and headers overwrite whatever the mapped model carried.
        return mapped.apply {
            status = code
            this.headers = headers
        }
    }

    /**
     * Only JSON mapping and parse errors are swallowed; other exceptions propagate. A null result
     * falls back the same way as a failure.
     */
    private inline fun <T> catching(block: () -> T?): T? {
        return try {
            block()
        } catch (e: JsonMappingException) {
            null
        } catch (e: JsonParseException) {
            null
        }
    }

    /**
     * Fallback model with default fields plus the HTTP status code and response headers.
     */
    private fun buildErrorModel(code: Int, headers: Headers) = NetworkErrorModel().apply {
        status = code
        this.headers = headers
    }
}
