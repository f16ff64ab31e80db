/*
 * Gives the same output as RetrieveBookingProvider: every invoke constructs a new
 * RetrieveBookingFragment, returned as Any.
 */
package com.valraren.tda.components.navigation.navigation

import com.valraren.tda.components.retrievebooking.fragment.RetrieveBookingFragment

internal object RetrieveBookingSecondaryProvider : () -> Any {
    override fun invoke(): Any = RetrieveBookingFragment()
}
