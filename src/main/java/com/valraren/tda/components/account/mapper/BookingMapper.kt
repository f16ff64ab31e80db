/*
 * Contract for turning booking data of type T into flat summary models, or into display groups
 * that also merge booked excursions and accommodations. Because it is sealed, implementations must
 * sit in this module and package.
 */
package com.valraren.tda.components.account.mapper

import com.valraren.database.tables.accommodation.confirmation.AccommodationEntity
import com.valraren.database.tables.excursions.booked.BookedExcursionsEntity
import com.valraren.tda.components.account.model.BookingGroup
import com.valraren.tda.components.account.model.BookingSummaryModel
import com.valraren.tda.data.auth.BookingIdentifier

sealed interface BookingMapper<T> {
    fun mapBookings(data: T): List<BookingSummaryModel>

    fun mapBookingGroups(
        data: T,
        bookedExcursions: List<BookedExcursionsEntity>,
        accommodations: List<AccommodationEntity>,
        selectedBookingIdentifier: BookingIdentifier
    ): List<BookingGroup>
}
