/*
 * Recovers from a failed booking fetch as an RxJava error handler, with retryInjection choosing
 * the step. Mode 0 refetches the booking from networkApi by reservation code and runs
 * ReservationDataConsumer on success. On failure, mode 0 hands the new error to a mode-1 instance.
 * Mode 1 handles a 620 forbidden error by reading the stored booking and fetching its response.
 * For other errors, mode 1 either fails or calls fetchBookingResponse, depending on fallback.
 */
package com.valraren.tda.components.account.repository

import app.dispatch6.ReservationDataConsumer
import app.dispatch6.BookingResultHandler
import com.valraren.network.models.response.booking.BookingResponse
import com.valraren.tda.components.meltemex.interactor.CallbackDispatcher
import app.network.error.isCode620Forbidden
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import app.profile2.ErrorSingleFunction

internal class RetryBookingFunction private constructor(
    private val bookingDetailsRepository: BookingDetailsRepository,
    private val bookingReference: String,
    private val reservationCode: String,
    private val fallback: Boolean,
    private val retryInjection: Int
) : Function<Throwable, Single<BookingResponse>> {

    /**
     * Putting bookingReference before reservationCode selects mode 0.
     */
    constructor(
        bookingDetailsRepository: BookingDetailsRepository,
        bookingReference: String,
        reservationCode: String,
        fallback: Boolean
    ) : this(bookingDetailsRepository, bookingReference, reservationCode, fallback, 0)

    /**
     * Putting reservationCode second and bookingReference last selects mode 1. Both are Strings,
     * so misordered arguments still compile.
     */
    constructor(
        bookingDetailsRepository: BookingDetailsRepository,
        reservationCode: String,
        fallback: Boolean,
        bookingReference: String
    ) :
        this(bookingDetailsRepository, bookingReference, reservationCode, fallback, 1)


    /**
     * In mode 0 the incoming Throwable is ignored, and the refetch starts regardless of its cause.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(p0: Throwable): Single<BookingResponse> =
        when (retryInjection) {
            // Building SingleDoOnSuccess directly works like calling doOnSuccess on the fetch.
            0 -> { SingleDoOnSuccess(
                    bookingDetailsRepository.networkApi.fetchBooking(reservationCode),
                    ReservationDataConsumer(bookingDetailsRepository, reservationCode, 6)
                )
                    .onErrorResumeNext(RetryBookingFunction(bookingDetailsRepository, reservationCode, fallback, bookingReference))

            }

            else -> {
                val it = p0
                if (it.isCode620Forbidden()) {

                    // The stored booking is mapped with BookingResultHandler mode 27, which is
                    // given the error. CallbackDispatcher mode 10 runs on success, then
                    // AccountMappingFunction mode 4 flatMaps to fetchBookingResponse.
                    SingleDoOnSuccess(
                        bookingDetailsRepository.gardaDao.getBookingSingleByReservationCode(
                            reservationCode
                        )
                            .map(BookingResultHandler(bookingDetailsRepository, it, 27)),
                        CallbackDispatcher(bookingDetailsRepository, 10)
                    )
                        .flatMap(
                            AccountMappingFunction(bookingDetailsRepository, 4)
                                as Function<Any, Single<BookingResponse>>
                        )
                } else {
                    // With fallback set, the error is passed on without another fetch.
                    if (fallback) {
                        Single.error(it)
                    } else {
                        // If this fetch fails, it resumes through ErrorSingleFunction, which is
                        // built with the earlier error.
                        bookingDetailsRepository.fetchBookingResponse(
                            reservationCode = reservationCode,
                            bookingReference = bookingReference
                        ).onErrorResumeNext(ErrorSingleFunction(it))
                    }
                }
            }
        }
}
