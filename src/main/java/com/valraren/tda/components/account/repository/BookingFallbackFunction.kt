/*
 * Reads the locally stored booking for the identifier's reservation code and maps it with
 * AccountMappingFunction. Mode 0 yields the mapped booking, and any other mode yields the
 * hasBookingProducts result. p0 is never read.
 */
package com.valraren.tda.components.account.repository

import com.valraren.network.firebase.notification.RxLambdaAdapter
import com.valraren.tda.data.auth.BookingIdentifier
import io.reactivex.functions.Function

internal class BookingFallbackFunction(
    private val bookingDetailsRepository: BookingDetailsRepository,
    private val bookingIdentifier: BookingIdentifier,
    private val fallbackFunctionOptions: Int
) : Function<Any, Any> {

    override fun apply(p0: Any): Any =
        when (fallbackFunctionOptions) {
            0 -> {
                // An error from the lookup or the mapping reaches the subscriber unchanged.
                bookingDetailsRepository.gardaDao.getBookingSingleByReservationCode(bookingIdentifier.reservationCode).map(
                    AccountMappingFunction(
                        bookingDetailsRepository,
                        2
                    )
                )
            }

            else -> {
                // Unlike mode 0, a failed lookup or mapping becomes the value from
                // RxLambdaAdapter.errorReturnFunction instead of an error.
                bookingDetailsRepository.gardaDao.getBookingSingleByReservationCode(
                    bookingIdentifier.reservationCode
                ).map(
                    AccountMappingFunction(
                        bookingDetailsRepository,
                        1
                    )
                ).onErrorReturn(RxLambdaAdapter.errorReturnFunction)
            }
        }
}
