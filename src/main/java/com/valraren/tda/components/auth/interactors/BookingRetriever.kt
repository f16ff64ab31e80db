/*
 * Passes booking lookups straight to the repository: fetching by reference yields an Rx Single,
 * while the cached lookup returns the repository's current booking directly.
 */
package com.valraren.tda.components.auth.interactors

import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.auth.BookingIdentifierRepository
import io.reactivex.Single

open class BookingRetriever(private val bookingProvider: BookingIdentifierRepository) {

    /**
     * The reference, null included, goes to the repository unchanged.
     */
    fun fetchBooking(bookingReference: String?): Single<BookingIdentifier> =
        bookingProvider.getBooking(bookingReference)

    /**
     * Synchronous, and the result may be null.
     */
    fun getCachedBooking(): BookingIdentifier? = bookingProvider.getCurrentBooking()
}
