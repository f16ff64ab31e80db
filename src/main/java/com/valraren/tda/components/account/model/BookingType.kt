/*
 * Keeps an Int booking type, starting at 0, which only code in the same module can set.
 */
package com.valraren.tda.components.account.model

import marker2.OptInMarker

class BookingType {

    @Type
    var bookingType: Int = 0
        internal set

    @OptInMarker
    @Retention(AnnotationRetention.SOURCE)
    annotation class Type {
    }

    companion object
}
