/*
 * Holds optional parameters for an excursion config lookup; unset strings default to null and
 * party counts default to zero.
 */
package com.valraren.tda.components.excursions.interactors

data class ExcursionConfigRequest (
    val hotelId: String? = null,
    val fromDate: String? = null,
    val toDate: String? = null,
    val bookingRef: String? = null,
    val excursionId: String? = null,
    val numberOfAdults: Int = 0,
    val numberOfChildren: Int = 0,
    val childrenAges: List<Int>? = null,
)
