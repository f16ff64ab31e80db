/*
 * One row per checklist item, joined with its checklist's booking code, reference and start date.
 */
package com.valraren.tda.data.storage.provider.tables.checklist

data class JoinChecklistItemBookingReservationCode(
    val checklistId: Long,
    val checklistItemId: Long,
    val completed: Boolean,
    val bookingReservationCode: String,
    val bookingReference: String,
    val bookingStartDate: String
)
