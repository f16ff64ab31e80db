/*
 * Each invoke constructs a new OpenSourceLicensesFragment and hands it back typed only as Any.
 */
package com.valraren.tda.components.navigation.navigation

import com.valraren.tda.components.appinformation.fragments.OpenSourceLicensesFragment

internal object AppInformationProvider : () -> Any {
    override fun invoke(): Any = OpenSourceLicensesFragment()
}
