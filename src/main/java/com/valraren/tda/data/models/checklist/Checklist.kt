package com.valraren.tda.data.models.checklist

import java.util.Date

/**
 * A packing checklist of a booking. [isDefault] marks the checklist the app creates itself.
 */
data class Checklist(
    val bookingReservationCode: String,
    val isDefault: Boolean,
    val name: String,
    val creationDate: Date,
    val checklistId: String = "",
    /** Numeric row id (_id); the item counts below are filled only for summaries. */
    val id: Long = 0L,
    val totalItemsCount: Int = 0,
    val completedItemsCount: Int = 0
)
