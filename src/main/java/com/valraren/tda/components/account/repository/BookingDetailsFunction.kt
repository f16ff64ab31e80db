/*
 * Builds the booking-details response for one booking reference and reservation code, with
 * detailsMode choosing among a cached read, a network fetch and a check of a cached Garda. Mode 0
 * reads the stored booking and wraps it in a Garda through CachedBookingFunction. On any error it
 * falls back to a new instance in mode 1, which fetches from the network. Mode 2 checks a Garda
 * that already holds the booking.
 */
package com.valraren.tda.components.account.repository

import com.valraren.network.firebase.notification.RxLambdaAdapter
import com.valraren.network.models.response.booking.BookingResponse
import com.valraren.network.models.response.booking.garda.Garda
import com.valraren.tda.data.models.api.booking.booking
import io.reactivex.Single
import io.reactivex.functions.Function

internal class BookingDetailsFunction(
    private val bookingDetailsRepository: BookingDetailsRepository,
    private val bookingReference: String,
    private val reservationCode: String,
    // Selects which of the three mappings runs
    private val detailsMode: Int
) : Function<Any, Any> {

    /**
     * Takes reservationCode first so that its signature differs from the primary constructor; it
     * always selects mode 2.
     */
    constructor(
        reservationCode: String,
        bookingDetailsRepository: BookingDetailsRepository,
        bookingReference: String
    ) : this(bookingDetailsRepository, bookingReference, reservationCode, 2)

    @Suppress("UNCHECKED_CAST")
    override fun apply(p0: Any): Any =
        when (detailsMode) {
            // p0 is ignored in modes 0 and 1; only the stored fields drive the query.
            0 -> bookingDetailsRepository.gardaDao.getBookingSingleByReservationCode(reservationCode)
                .map(CachedBookingFunction(bookingReference, bookingDetailsRepository))
                .onErrorResumeNext(
                    BookingDetailsFunction(bookingDetailsRepository, bookingReference, reservationCode, 1)
                        as Function<Throwable, Single<Any>>
                )

            1 -> bookingDetailsRepository.fetchBookingDetails(bookingReference, reservationCode, true)
                .map(RxLambdaAdapter.responseMapper)
                .onErrorResumeNext(RxLambdaAdapter.errorResumeFunction)

            else -> {
                val garda = p0 as Garda
                val booking = garda.booking(reservationCode)
                // A missing booking, or one without products, throws, and the surrounding stream
                // sees this as an error.
                if (booking == null || !bookingDetailsRepository.hasBookingProducts(booking)) {
                    throw IllegalStateException("Local booking has not details")
                }
                // The response carries only the matched booking, not the Garda's full list.
                BookingResponse(Garda(bookingReference, garda.status, listOf(booking)))
            }
        }
}
