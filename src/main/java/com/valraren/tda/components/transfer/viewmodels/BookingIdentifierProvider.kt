/*
 * Supplies the current booking from the view model's booking provider as a no-argument function,
 * throwing IllegalStateException when no booking is present.
 */
package com.valraren.tda.components.transfer.viewmodels

import com.valraren.tda.data.auth.BookingIdentifier

class BookingIdentifierProvider(
    private val viewModel: TransferLiveTrackingViewModel,
) : () -> BookingIdentifier {

    override fun invoke(): BookingIdentifier {
        return viewModel.bookingProvider.getCurrentBooking()
            ?: throw IllegalStateException("Cannot display LiveData information without a bookingIdentifier!")
    }
}
