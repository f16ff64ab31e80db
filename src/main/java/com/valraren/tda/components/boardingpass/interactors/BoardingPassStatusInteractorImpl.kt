/*
 * Finds the current booking, loads its details and decides whether to query boarding pass status,
 * all on the injected IO dispatcher. The two Rx calls are awaited in sequence because the details
 * lookup needs the booking's reference and reservation code. The latest transport arrival gates
 * the result: five or more days past it, a send call is made and null returned; otherwise the
 * status query's result is returned.
 */
package com.valraren.tda.components.boardingpass.interactors

import app.dispatch5.DispatcherProvider
import com.valraren.network.models.response.boardingpass.status.BoardingPassStatusResponse
import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.components.flight.repository.BoardingPassService
import com.valraren.tda.data.auth.BookingIdentifierRepository
import com.valraren.utils.date.DateUtils
import com.valraren.utils.date.TuiDateFormat
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

class BoardingPassStatusInteractorImpl(
    private val flightRepository: BoardingPassService,
    private val accountRepository: BookingDetailsRepository,
    private val authRepository: BookingIdentifierRepository,
    private val dateHelper: DateUtils,
    private val localStore: DispatcherProvider
) : BoardingPassStatusInteractor {

    override suspend fun getBoardingPassStatus(refresh: Boolean): BoardingPassStatusResponse? {
        return withContext(localStore.ioDispatcher()) {
            val booking = authRepository.getBooking(null).await()
            val bookingDetails = accountRepository.fetchBooking(
                bookingReference = booking.bookingReference,
                reservationCode = booking.reservationCode
            ).await()

            // Takes the latest arrival across all transports; null product details or transports,
            // or no non-null arrival, throws instead of returning null.
            val arrivalDate = bookingDetails
                .productDetails
                ?.transports
                ?.mapNotNull { it.arrivalDateTime }
                ?.maxOrNull() ?: throw IllegalArgumentException(
                "Invalid arrival date, cannot be null as we need it " +
                        "to perform logic to either fetch boarding pass " +
                        "status or handle cache when date is up to 5 days after return date"
            )
            val currentDate = dateHelper.getCurrentDate()

            // Five or more days after the last arrival no status is fetched
            if (currentDate > arrivalDate &&
                dateHelper.compareDates(arrivalDate, currentDate) >= 5
            ) {
                // Reached only when today is after the arrival, so a future arrival always goes to
                // the status query; only the reservation code is passed here.
                flightRepository.sendBoardingPass(
                    bookingRef = booking.reservationCode,
                )
                return@withContext null
            } else {
                val startDateFormatted = dateHelper.formatWithPattern(
                    date = bookingDetails.startDate,
                    format = TuiDateFormat.FORMAT_DATE
                )
                // First passenger flagged as lead booker; stays null when passengers is null or
                // nobody is flagged, and is forwarded as null.
                val mainPaxSurname = bookingDetails.passengers
                    ?.firstOrNull { it.leadBookerIndicator == true }
                    ?.surname

                // Refresh is forwarded unchanged, and this call's result becomes the method's
                // return value.
                flightRepository.getBoardingPassStatus(
                    booking.reservationCode,
                    mainPaxSurname,
                    startDateFormatted,
                    refresh
                )
            }
        }
    }

    companion object {
    }
}
