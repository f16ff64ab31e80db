/*
 * A dialog button callback that ignores the clicked button and logs out with the reason captured
 * when it was constructed.
 */
package com.valraren.tda.components.navigation.activities

import com.valraren.authentication.tda.events.logout.LogoutReason

internal class LogoutReasonHandler(
    private val activity: NavigationActivity,
    private val reason: LogoutReason
) : (Any, Int) -> Unit {
  override operator fun invoke(dialog: Any, which: Int) {
    activity.logoutEvents.logout(reason)
  }
}
