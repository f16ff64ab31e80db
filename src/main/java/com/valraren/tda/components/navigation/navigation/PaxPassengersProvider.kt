package com.valraren.tda.components.navigation.navigation

import search.pax.listeners.PaxPassengersFragment

/**
 * The fragment's package lies outside the com.valraren.tda tree.
 */
internal object PaxPassengersProvider : () -> Any {
    override fun invoke(): Any = PaxPassengersFragment()
}
