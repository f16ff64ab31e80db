/*
 * Ordering type whose comparison treats every two instances as equal.
 */
package com.valraren.tda.data.utils

class BookingOrder : Comparable<BookingOrder> {

    override fun compareTo(other: BookingOrder): Int {
        return 0
    }

}
