/*
 * Stateless singleton that constructs a new IfeLandingPageFragment on every invoke, typed as Any.
 */
package com.valraren.tda.components.navigation.navigation

import com.valraren.tda.components.preferences.fragments.IfeLandingPageFragment

internal object PreferencesSecondaryProvider : () -> Any {
    override fun invoke(): Any = IfeLandingPageFragment()
}
