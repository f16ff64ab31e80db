package com.valraren.tda.data.models.customeraccount

/**
 * A passenger of a customer account booking.
 */
data class PaxDetails(
    val firstName: String?,
    val lastName: String?
)
