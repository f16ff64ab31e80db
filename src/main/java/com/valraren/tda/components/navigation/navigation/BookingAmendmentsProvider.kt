/*
 * Stateless singleton whose invoke constructs a new BookingAmendmentsFragment on each call, typed
 * as Any.
 */
package com.valraren.tda.components.navigation.navigation

import com.valraren.tda.components.bookingamendments.BookingAmendmentsFragment

internal object BookingAmendmentsProvider : () -> Any {
    override fun invoke(): Any = BookingAmendmentsFragment()
}
