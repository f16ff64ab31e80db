package com.valraren.tda.data.models

/**
 * Whether a booking (or booked excursion) is still ACTIVE or was CANCELLED. [statusId] is the
 * value stored in the booked-excursions table's status column (0 active, 1 cancelled).
 */
enum class Status(val statusId: Int) {
    ACTIVE(0),
    CANCELLED(1)
}
