/*
 * Marks a booking's reservation code with a true flag in the view model's document settings when
 * invoked.
 */
package com.valraren.tda.components.documents.viewmodels

import com.valraren.tda.data.auth.BookingIdentifier

internal class AuthResultHandler(private val viewModel: DocumentsViewModel) :
    (BookingIdentifier) -> Unit {
    override fun invoke(bookingIdentifier: BookingIdentifier) {
        viewModel.documentSettings.putFlag(bookingIdentifier.reservationCode, true)
    }
}
