/*
 * Fetches amendment notes for the booking the session currently holds by passing its reservation
 * code to the network API.
 */
package com.valraren.tda.components.bookingamendments

import com.valraren.network.api.TuiNetworkApi
import com.valraren.network.models.response.bookingamendments.BookingAmendmentsResponse
import com.valraren.tda.data.auth.BookingIdentifierRepository

import io.reactivex.Single

class BookingAmendmentsRepositoryImpl(
    private val api: TuiNetworkApi,
    private val sessionManager: BookingIdentifierRepository
) : BookingAmendmentsRepository {

    override fun fetchNotes(): Single<BookingAmendmentsResponse> {
        // When no booking is selected, the API is not called and the returned Single fails with
        // IllegalArgumentException. Subscribers therefore see that case through their error path,
        // not as a thrown exception.
        return sessionManager.getCurrentBooking()?.run {
            api.getBookingAmendments(reservationCode)
        } ?: Single.error(IllegalArgumentException("Invalid selected booking, cannot be null as booking notes api needs this parameter. Did the user add a booking?"))
    }
}
