/*
 * Each invoke of this object constructs a new RegionPreferencesFragment, returned as Any.
 */
package com.valraren.tda.components.navigation.navigation

import com.valraren.tda.components.preferences.fragments.RegionPreferencesFragment

internal object PreferencesProvider : () -> Any {
    override fun invoke(): Any = RegionPreferencesFragment()
}
