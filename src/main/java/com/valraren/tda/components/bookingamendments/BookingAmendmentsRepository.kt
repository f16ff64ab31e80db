/*
 * Source of the current booking's amendment notes as a single RxJava result.
 */
package com.valraren.tda.components.bookingamendments

import com.valraren.network.models.response.bookingamendments.BookingAmendmentsResponse

import io.reactivex.Single

interface BookingAmendmentsRepository {
    fun fetchNotes(): Single<BookingAmendmentsResponse>
}
