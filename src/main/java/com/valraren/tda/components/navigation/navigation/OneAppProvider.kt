/*
 * Each invoke constructs a new CountryMenuDialogFragment and returns it typed only as Any.
 */
package com.valraren.tda.components.navigation.navigation

import com.valraren.tda.components.oneapp.fragments.CountryMenuDialogFragment

internal object OneAppProvider : () -> Any {
    override fun invoke(): Any = CountryMenuDialogFragment()
}
