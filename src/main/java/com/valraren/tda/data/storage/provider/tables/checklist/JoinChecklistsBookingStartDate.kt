/*
 * Row shape for per-booking counts of non-default checklists, plus reference and start date.
 */
package com.valraren.tda.data.storage.provider.tables.checklist

data class JoinChecklistsBookingStartDate(
    val bookingReservationCode: String,
    val bookingReference: String,
    val nonDefaultCount: Int?,
    var startDate: String
)
