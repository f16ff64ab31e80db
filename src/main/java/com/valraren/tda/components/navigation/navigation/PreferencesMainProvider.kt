/*
 * Each invoke of this object constructs a new CountryPreferenceFragment, returned as Any.
 */
package com.valraren.tda.components.navigation.navigation

import com.valraren.tda.components.preferences.fragments.CountryPreferenceFragment

internal object PreferencesMainProvider : () -> Any {
    override fun invoke(): Any = CountryPreferenceFragment()
}
