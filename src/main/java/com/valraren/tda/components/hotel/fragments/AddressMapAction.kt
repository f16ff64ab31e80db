/*
 * Handles a tap on the hotel address by logging a "Map" contact-link click through the fragment's
 * view model, then opening the address in a map.
 */
package com.valraren.tda.components.hotel.fragments

import com.valraren.network.models.response.booking.garda.bookingproduct.HotelContactDetails

internal class AddressMapAction(
    private val fragment: HotelContactDetailsFragment,
    val details: HotelContactDetails
) : () -> Unit {
    override fun invoke() {
        val address = details.address.orEmpty()
        val viewModel = fragment.viewModel
        viewModel.analytics.trackContactLinkClick("Map")
        viewModel.externalIntents.openMapAddress(address)
    }
}
