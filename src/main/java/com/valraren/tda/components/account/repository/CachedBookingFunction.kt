/*
 * Serves two roles picked by cacheInjection. It is either an error handler that falls back to a
 * locally stored booking, or a mapper that wraps a stored booking entity in a single-booking
 * Garda. The private primary constructor is reached only through the two public ones, which differ
 * only in argument order.
 */
package com.valraren.tda.components.account.repository

import com.valraren.network.models.response.booking.garda.Garda
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.storage.provider.tables.booking.BookingEntity
import io.reactivex.Single
import io.reactivex.functions.Function

internal class CachedBookingFunction private constructor(
    private val bookingDetailsRepository: BookingDetailsRepository,
    private val bookingIdentifierString: String,
    private val cacheInjection: Int
) : Function<Any, Any> {

    /**
     * Passing the repository first selects mode 0, so swapping the two arguments silently switches
     * to mode 1.
     */
    constructor(bookingDetailsRepository: BookingDetailsRepository, bookingIdentifierString: String) : this(
        bookingDetailsRepository, bookingIdentifierString, 0)

    constructor(bookingIdentifierString: String, bookingDetailsRepository: BookingDetailsRepository) : this(
        bookingDetailsRepository, bookingIdentifierString, 1)

    override fun apply(p0: Any): Any
    = when(cacheInjection) {
        0 -> {
            val it = p0 as Throwable
            // This is a synchronous lookup on the calling thread; in mode 0 the string is used as
            // a reservation code.
            val bookingCached = bookingDetailsRepository.gardaDao.getBookingByReservationCode(
                bookingIdentifierString
            )

            if (bookingCached != null) {
                Single.just(BookingIdentifier.create(bookingCached.bookingReference,
                    bookingCached.reservationCode))
            } else {
                // Without a stored booking, the original error is passed on unchanged.
                Single.error<BookingIdentifier>( it )
            }
        }

        else -> {
            // In mode 1 the string becomes the Garda's first argument; BookingDetailsFunction
            // passes its booking reference here.
            val gardaNumber = bookingIdentifierString
            val it = p0 as BookingEntity
            Garda(gardaNumber, bookings = listOf(bookingDetailsRepository.bookingMapper.toBooking(it)))
        }
    }
}
