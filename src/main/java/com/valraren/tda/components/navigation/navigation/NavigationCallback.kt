/*
 * Single-method callback interface whose onNavigated takes no arguments and returns nothing.
 */
package com.valraren.tda.components.navigation.navigation

interface NavigationCallback {
    fun onNavigated()
}
