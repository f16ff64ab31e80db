/*
 * Four singleton options passed through navigation calls; ClearTop becomes Reset across tabs.
 */
package com.valraren.tda.components.navigation.navigation

sealed class NavigationOptions {
    object Reset: NavigationOptions()
    object ClearTop: NavigationOptions()
    object Standard: NavigationOptions()
    object Silent: NavigationOptions()
}
