/*
 * Contract for back handling, returning a Boolean result from onBackPressed.
 */
package com.valraren.tda.components.navigation.navigation

interface NavigationBackHandler {
    fun onBackPressed(): Boolean
}
