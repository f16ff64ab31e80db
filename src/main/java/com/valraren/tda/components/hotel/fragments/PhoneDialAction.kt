/*
 * Handles a tap on the hotel phone by logging a "Phone" contact-link click and building an
 * ACTION_DIAL intent with a tel URI, which opens the dialer with the number filled in without
 * placing a call. It starts the intent only when appUtils reports a handler, and otherwise logs an
 * info line.
 */
package com.valraren.tda.components.hotel.fragments

import android.content.Intent
import android.net.Uri
import com.valraren.network.models.response.booking.garda.bookingproduct.HotelContactDetails

internal class PhoneDialAction(
    private val fragment: HotelContactDetailsFragment,
    val details: HotelContactDetails
) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.analytics.trackContactLinkClick("Phone")
        val dialerIntent = Intent(Intent.ACTION_DIAL)
        val phoneUri = Uri.parse("tel:${details.phone.orEmpty()}")
        dialerIntent.data = phoneUri
        if (fragment.appUtils.canHandleIntent(fragment.requireContext(), dialerIntent)) {
            fragment.context?.startActivity(dialerIntent)
        } else {
            fragment.logger.logInfo("HotelContactDetails","dialerIntent | Unsupported intent")
        }
    }
}
