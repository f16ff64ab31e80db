/*
 * Callback that closes the hotel check-in fragment's navigation drawer when invoked.
 */
package com.valraren.tda.components.hotel.fragments

internal class ClosePageAction(
    private val hotelFragment: HotelCheckInFragment
) : () -> Unit {

    override fun invoke() {
        hotelFragment.closeNavigationDrawer()
    }
}
