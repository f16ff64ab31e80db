/*
 * Returns the fragment's adapter, read at each call rather than captured once.
 */
package com.valraren.tda.components.bookingamendments

class ViewModelGetter(
    private val fragment: BookingAmendmentsFragment,
) : Function0<BookingAmendmentsAdapter> {
    override fun invoke(): BookingAmendmentsAdapter {
        return fragment.adapter
    }
}
