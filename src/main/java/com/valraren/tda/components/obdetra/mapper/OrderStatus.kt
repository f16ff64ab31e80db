package com.valraren.tda.components.obdetra.mapper

/**
 * Status of a booked excursion order as the orders API sends it (compared by [name]): OK is
 * confirmed, PENDING awaits confirmation, KO failed and REFUNDED was cancelled and paid back.
 */
enum class OrderStatus {
    OK,
    PENDING,
    KO,
    REFUNDED
}
