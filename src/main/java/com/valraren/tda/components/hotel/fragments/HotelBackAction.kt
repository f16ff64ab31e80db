/*
 * Done-button callback that asks the submit fragment's view model to open the hotel screen.
 */
package com.valraren.tda.components.hotel.fragments

internal class HotelBackAction(
    private val hotelFragment: HotelCheckInSubmitFragment
) : () -> Unit {

    override fun invoke() = with(hotelFragment) {
        viewModel.openHotelScreen()
    }
}
