/*
 * Reactive access to booking identifiers. fetchBookings clears the cache and refreshes by default,
 * while getCurrentBooking answers synchronously and may return null.
 */
package com.valraren.tda.data.auth

import io.reactivex.Single

interface BookingIdentifierRepository {

    fun fetchBookings(
        clearCache: Boolean = true,
        isRefresh: Boolean = true,
    ): Single<BookingIdentifier>

    fun getBookingReferences(): Single<List<String>>

    fun getBooking(bookingReference: String?): Single<BookingIdentifier>

    fun getCurrentBooking(): BookingIdentifier?
}
