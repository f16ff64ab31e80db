/*
 * Function object that maps any BookingOrder to an empty string.
 */
package com.valraren.tda.data.utils

internal object BlankStringMapper : (BookingOrder) -> String {
    override fun invoke(order: BookingOrder): String = ""
}
