/*
 * Callback interface invoked with the reason when a logout happens.
 */
package app.logout

import com.valraren.authentication.tda.events.logout.LogoutReason

fun interface LogoutListener {

    fun onLogout(logoutReason: LogoutReason)
}
