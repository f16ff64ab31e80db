/*
 * Constructs a new RetrieveBookingFragment per invoke, the same type that the Secondary and Third
 * providers build.
 */
package com.valraren.tda.components.navigation.navigation

import com.valraren.tda.components.retrievebooking.fragment.RetrieveBookingFragment

internal object RetrieveBookingProvider : () -> Any {
    override fun invoke(): Any = RetrieveBookingFragment()
}
