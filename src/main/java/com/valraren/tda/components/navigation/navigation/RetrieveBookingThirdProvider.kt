/*
 * Has the same body as the other two RetrieveBooking providers; each invoke yields a separate
 * RetrieveBookingFragment.
 */
package com.valraren.tda.components.navigation.navigation

import com.valraren.tda.components.retrievebooking.fragment.RetrieveBookingFragment

internal object RetrieveBookingThirdProvider : () -> Any {
    override fun invoke(): Any = RetrieveBookingFragment()
}
