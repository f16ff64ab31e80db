/*
 * Gathers what is shown under one booking reference: summary rows, booked excursions and
 * accommodation entities, plus flags for deletion and Garda origin.
 */
package com.valraren.tda.components.account.model

import androidx.annotation.StringRes
import com.valraren.database.tables.accommodation.confirmation.AccommodationEntity
import com.valraren.database.tables.excursions.booked.BookedExcursionsEntity

data class BookingGroup(
    val bookingReference: String = "",
    val bookings: List<BookingSummaryModel>? = null,
    val excursions: List<BookedExcursionsEntity>? = null,
    val accommodations: List<AccommodationEntity>? = null,
    val isDeletable: Boolean = false,
    @StringRes val bookingReferenceLabel: Int = -1,
    @StringRes val reservationCodeReferenceLabel: Int? = null,
    val excursionStatus: Int? = null,
    val isGardaBooking: Boolean = false
)
