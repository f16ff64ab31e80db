package com.valraren.tda.components.obdetra.cancel.fragments

import booking.details.BookingDetailsViewModel

/**
 * Zero-argument reference to loadItems, which rebuilds the ui data; the receiver must be a
 * BookingDetailsViewModel.
 */
internal class BuildUiDataReference(private val receiver: Any?) : () -> Unit {
    override fun invoke() {
       (receiver as BookingDetailsViewModel).loadItems()
    }
}
