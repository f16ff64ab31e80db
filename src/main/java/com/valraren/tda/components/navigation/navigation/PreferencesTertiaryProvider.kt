/*
 * Invoking this object constructs a new PreferencesFragment, returned as Any.
 */
package com.valraren.tda.components.navigation.navigation

import com.valraren.tda.components.preferences.fragments.PreferencesFragment

internal object PreferencesTertiaryProvider : () -> Any {
    override fun invoke(): Any = PreferencesFragment()
}
