/*
 * Contract for turning a booking amendments network response into the list of row models the
 * screen shows.
 */
package com.valraren.tda.components.bookingamendments

import com.valraren.network.models.response.bookingamendments.BookingAmendmentsResponse

interface BookingAmendmentsMapper {
    fun map(bookingAmendmentsResponse: BookingAmendmentsResponse): List<BookingAmendmentsUiModel>
}
