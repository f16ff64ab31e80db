/*
 * Callbacks made by LogoutActionTask kind 1, onDeauthorized only for DEAUTH.
 */
package com.valraren.tda.landetec.events.logout

interface LogoutView {
    fun onLogoutStarted()
    fun onDeauthorized()
}
