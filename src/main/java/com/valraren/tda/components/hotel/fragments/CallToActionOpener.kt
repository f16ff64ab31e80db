/*
 * Adapts a call to action into a no-argument callback that opens its target in the in-app browser,
 * with the lead passenger's last name and arrival date added as URI parameters.
 */
package com.valraren.tda.components.hotel.fragments

import com.valraren.tda.data.models.generic.CallToAction

internal class CallToActionOpener(
    private val hotelFragment: HotelCheckInFragment,
    private val callToAction: CallToAction
) : () -> Unit {

    override fun invoke() {
        with(hotelFragment) {
            val type = callToAction.type
            // Empty targets are treated as missing
            val target = callToAction.target?.takeIf { it.isNotEmpty() }
            // A null or empty target leaves navigation untouched.
            if (target != null) {
                val uri = viewModel.routefacUtils.buildUriWithParams(
                    target,
                    "leadPaxLastName" to leadPaxLastName,
                    "arrivalDate" to arrivalDate
                )
                // The built in-app browser config carries the call to action's type, and the
                // second argument is passed as null.
                viewModel.routeFactory.openInAppBrowser(
                    viewModel.iabBuilder.buildIab(type = type, url = uri.toString()),
                    null
                )
            }
        }
    }
}
