/*
 * Handles a tap on the hotel email by logging an "E-mail" contact-link click and building an
 * ACTION_SENDTO intent with a mailto URI. It starts the intent only when the fragment's appUtils
 * reports an app that can handle it, and otherwise logs an info line.
 */
package com.valraren.tda.components.hotel.fragments

import android.content.Intent
import android.net.Uri
import com.valraren.network.models.response.booking.garda.bookingproduct.HotelContactDetails

internal class EmailComposeAction(
    private val fragment: HotelContactDetailsFragment,
    val details: HotelContactDetails
) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.analytics.trackContactLinkClick("E-mail")
        val emailIntent = Intent(Intent.ACTION_SENDTO)
        val email = "mailto:${details.email.orEmpty()}"
        emailIntent.data = Uri.parse(email)
        if (fragment.appUtils.canHandleIntent(fragment.requireContext(), emailIntent)) {
            fragment.context?.startActivity(emailIntent)
        } else {
            fragment.logger.logInfo("HotelContactDetails","onEmailAction | Unsupported intent")
        }
    }
}
