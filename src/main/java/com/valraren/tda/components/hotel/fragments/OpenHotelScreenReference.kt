/*
 * Callback that forwards to the retry view model's openHotelScreen, used as the banner error's
 * back action.
 */
package com.valraren.tda.components.hotel.fragments

import com.valraren.tda.components.hotel.viewmodel.HotelCheckInRetryViewModel

internal class OpenHotelScreenReference(
    private val receiver: HotelCheckInRetryViewModel,
) : () -> Unit {
    override fun invoke() {
        receiver.openHotelScreen()
    }
}
