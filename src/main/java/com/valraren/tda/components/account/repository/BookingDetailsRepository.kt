/*
 * Reads bookings from the Garda data stored through GardaDao and turns it into a Garda, then into
 * a booking response, a single Booking or a Boolean, with RxJava error fallbacks around each read.
 * fetchBookingDetails and getBooking sit on fetchBookingResponse, which starts from fetchGarda
 * like fetchBookingWithFallback and checkBookingExists. A failure anywhere lower in a chain
 * therefore reaches the onErrorResumeNext of the method that called it. Several mapping and
 * fallback steps are function objects that take a number as their last argument. The coroutine
 * path applies a network error to a stored BookingEntity and writes it back through the same dao.
 */
package com.valraren.tda.components.account.repository

import com.valraren.network.api.TuiNetworkApi
import com.valraren.network.firebase.notification.RxLambdaAdapter
import com.valraren.network.models.error.NetworkErrorModel
import com.valraren.network.models.response.booking.BookingResponse
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.network.models.response.booking.garda.Garda
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.storage.provider.tables.booking.BookingEntity
import com.valraren.tda.data.storage.provider.tables.garda.GardaDao
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import com.valraren.tda.data.storage.provider.tables.garda.GardaData
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleResumeNext
import app.booking.mapper.BookingMapper

class BookingDetailsRepository(
    val networkApi: TuiNetworkApi,
    val bookingMapper: BookingMapper,
    val gardaDao: GardaDao
) {

    /**
     * Loads the booking response for the given reference and resumes
     * through [RetryBookingFunction] when it fails.
     */
    fun fetchBookingDetails(
        bookingRef: String,
        reservationCode: String,
        allowFallback: Boolean
    ): Single<BookingResponse> {
        // Errors from the dao or from BookingDetailsFunction upstream, and the
        // NoSuchElementException thrown below, all reach RetryBookingFunction. allowFallback is
        // only passed on to it.
        return fetchBookingResponse(bookingRef, reservationCode)
            .map { response ->
                // A stored Garda without the booking of reservationCode fails here, so the
                // network retry below runs for it.
                if (response.garda?.bookings?.any { it.reservationCode == reservationCode } != true) {
                    throw NoSuchElementException("No stored booking for $reservationCode")
                }
                response
            }
            .onErrorResumeNext(RetryBookingFunction(this, bookingRef, reservationCode, allowFallback))
    }

    /**
     * The booking response of [reservationCode] as fetchBookingDetails gives it; a missing code
     * is looked up as an empty one.
     */
    fun getBooking(
        bookingRef: String,
        reservationCode: String?,
        allowFallback: Boolean
    ): Single<BookingResponse> =
        fetchBookingDetails(bookingRef, reservationCode.orEmpty(), allowFallback)

    /**
     * Builds the booking response from the stored Garda of the booking.
     */
    fun fetchBookingResponse(
        bookingReference: String,
        reservationCode: String
    ): Single<BookingResponse> {
        // This read has no error handling of its own, so a dao or mapping error goes straight to
        // the subscriber or to fetchBookingDetails.
        return fetchGarda(bookingReference)
            .map(BookingDetailsFunction(reservationCode, this, bookingReference) as Function<Garda, BookingResponse>)
    }

    /**
     * Fetch booking from the database.
     */
    fun fetchBooking(bookingReference: String, reservationCode: String): Single<Booking> {
        // The onErrorResumeNext covers only the dao read and the Garda mapping. The later first {
        // } throws NoSuchElementException when no booking has reservationCode, and that error is
        // not resumed here.
        return gardaDao.getGardaByBookingReference(bookingReference)
            .map(AccountMappingFunction(this, 0) as Function<GardaData, Garda>)
            .onErrorResumeNext(BookingDetailsFunction(this, bookingReference, reservationCode, 0) as Function<Throwable, SingleSource<Garda>>)
            .map { garda -> garda.bookings.first { it.reservationCode == reservationCode } }
    }

    /**
     * SingleMap and SingleResumeNext are built directly, which matches calling map and
     * onErrorResumeNext. An error from fetchGarda or from the mapper goes to
     * BookingFallbackFunction with 0.
     */
    fun fetchBookingWithFallback(bookingIdentifier: BookingIdentifier): Single<Booking> {
        // fetchGarda maps with AccountMappingFunction given 3, while fetchBooking gives it 0.
        val garda = fetchGarda(bookingIdentifier.bookingReference)
        val mapped = SingleMap(
            garda,
            BookingIdentifierMapper(bookingIdentifier, 0) as Function<Garda, Booking>
        )
        return SingleResumeNext(
            mapped,
            BookingFallbackFunction(this, bookingIdentifier, 0) as Function<Throwable, SingleSource<Booking>>
        )
    }

    /**
     * Retrieve Garda entity from the database.
     */
    fun fetchGarda(bookingReference: String): Single<Garda> {
        return gardaDao.getGardaByBookingReference(bookingReference)
            .map(AccountMappingFunction(this, 3) as Function<GardaData, Garda>)
    }

    /**
     * Resolves to a Boolean from the stored Garda of the booking, with fallbacks on error.
     */
    fun checkBookingExists(bookingIdentifier: BookingIdentifier): Single<Boolean> {
        // There are two layers of recovery. An error from the read or from singleton17 goes to
        // BookingFallbackFunction with 1, and an error from the Single that it returns is turned
        // into a value by singleton4.
        return fetchGarda(bookingIdentifier.bookingReference)
            .map(RxLambdaAdapter.singleton17 as Function<Garda, Boolean>)
            .onErrorResumeNext(
                BookingFallbackFunction(this, bookingIdentifier, 1) as Function<Throwable, SingleSource<Boolean>>
            )
            .onErrorReturn(RxLambdaAdapter.singleton4 as Function<Throwable, Boolean>)
    }

    /**
     * Check if product details are available for this booking.
     */
    fun hasBookingProducts(booking: Booking): Boolean {
        // Returns true at the first kind of product found, checking extras, flight details,
        // accommodation details and insurances in that order.
        val product = booking.productDetails ?: return false

        if (!product.extras.isNullOrEmpty()) return true

        // Only the first transport is checked. With transports [t1 without flightDetails, t2 with
        // flightDetails], this step does not return true.
        val flight = product.transports?.firstOrNull()
        if (flight?.flightDetails != null) return true

        // Likewise only the first accommodation counts, and a null list skips the three checks
        // that follow.
        val accommodation = product.accommodations?.firstOrNull()
        if (accommodation?.infoSections?.isNotEmpty() == true) return true
        if (accommodation?.infoList?.isNotEmpty() == true) return true
        if (accommodation?.rooms?.isNotEmpty() == true) return true
        if (product.insurances?.isNotEmpty() == true) return true

        return false
    }

    /**
     * Rethrows the exception unchanged unless it is a NetworkErrorModel with errorDetails. A null
     * message is stored as an empty userMessage.
     */
    fun applyErrorToBooking(booking: BookingEntity, exception: Throwable): BookingEntity {
        val errorResponse = exception as? NetworkErrorModel ?: throw exception
        val errorDetails = errorResponse.errorDetails ?: throw exception
        val errorMessage = errorResponse.message.orEmpty()
        val cta = errorResponse.cta
        val errorEntity = booking.error

        // With an existing error, its own errorDetails are copied. If those details are null they
        // stay null, and only cta changes.
        return if (errorEntity != null) {
            booking.copy(
                error = errorEntity.copy(
                    cta = cta,
                    errorDetails = errorEntity.errorDetails?.copy(
                        bookingStatus = errorDetails.bookingStatus,
                        bookingStatusTitle = errorDetails.bookingStatusTitle,
                        userMessage = errorMessage
                    )
                )
            )
        } else {
            // With no stored error, a new NetworkErrorModel is built from the incoming details,
            // with the message put in as userMessage.
            booking.copy(
                error = NetworkErrorModel(
                    cta = cta,
                    errorDetails = errorDetails.copy(userMessage = errorMessage)
                )
            )
        }
    }

    /**
     * Applies the error to the stored booking and saves the result.
     */
    suspend fun updateBookingStatusCoroutines(
        exception: Throwable,
        reservationCode: String
    ): BookingEntity {
        // checkNotNull throws IllegalStateException when no booking has this reservationCode.
        // updateBookings runs only if applyErrorToBooking did not rethrow, and the saved entity is
        // returned.
        return gardaDao.getBookingByReservationCodeSuspend(reservationCode).let { booking ->
            applyErrorToBooking(checkNotNull(booking), exception).let {
                gardaDao.updateBookings(it)
                return@let it
            }
        }
    }
}
