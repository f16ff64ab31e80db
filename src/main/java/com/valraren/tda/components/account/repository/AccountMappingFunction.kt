/*
 * Turns booking data read from local storage into domain objects, or into a network fetch, with
 * the integer accountMappings choosing the branch. Each instance is built for one branch and
 * passed to an RxJava map or flatMap. Mapping goes through bookingDetailsRepository.bookingMapper,
 * so the input must have the type its branch expects.
 */
package com.valraren.tda.components.account.repository

import com.valraren.network.models.response.booking.garda.Garda
import com.valraren.tda.data.storage.provider.tables.booking.BookingEntity
import com.valraren.tda.data.storage.provider.tables.garda.GardaData
import io.reactivex.functions.Function

internal class AccountMappingFunction(
    private val bookingDetailsRepository: BookingDetailsRepository,
    private val accountMappings: Int
) : Function<Any, Any> {
    /**
     * p0 is cast to the type the branch expects, so a wrong input type throws ClassCastException
     * inside the stream.
     */
    override fun apply(p0: Any): Any =
        when (accountMappings) {
            0 -> {
                val it = p0 as GardaData
                Garda(
                    it.garda.bookingReference,
                    it.garda.status,
                    bookingDetailsRepository.bookingMapper.toBookings(it.bookingList)
                )
            }

            // Returns whatever hasBookingProducts gives for the mapped booking;
            // BookingFallbackFunction uses this branch.
            1 -> bookingDetailsRepository.hasBookingProducts(
                bookingDetailsRepository.bookingMapper.toBooking(
                    p0 as BookingEntity
                )
            )

            2 -> bookingDetailsRepository.bookingMapper.toBooking(p0 as BookingEntity)

            3 -> {
                val it = p0 as GardaData
                Garda(
                    it.garda.bookingReference,
                    it.garda.status,
                    bookingDetailsRepository.bookingMapper.toBookings(it.bookingList)
                )
            }

            else -> {
                val it = p0 as BookingEntity
                // Every value other than 0 to 3 lands here. RetryBookingFunction uses 4 with
                // flatMap, so there this result is treated as a Single.
                bookingDetailsRepository.fetchBookingResponse(
                    bookingReference = it.bookingReference,
                    reservationCode = it.reservationCode
                )
            }
        }
}
