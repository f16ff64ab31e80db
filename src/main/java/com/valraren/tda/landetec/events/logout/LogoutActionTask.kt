/*
 * Runs one of two logout completion actions, chosen by constructor argument order: reason first
 * gives kind 0, manager first gives kind 1. LogoutManager runs kind 0 from doOnComplete and kind 1
 * as the observer's completion callback.
 */
package com.valraren.tda.landetec.events.logout

import actions.CheckedAction
import com.valraren.authentication.tda.events.logout.LogoutReason

class LogoutActionTask private constructor(
    val kind: Int,
    val reason: LogoutReason,
    val manager: LogoutManager
) : CheckedAction {
    constructor(reason: LogoutReason, manager: LogoutManager) : this(0, reason, manager)
    constructor(manager: LogoutManager, reason: LogoutReason) : this(1, reason, manager)

    override fun run() {
        // Kind 1 tells the view logout started, also reports deauthorization for DEAUTH, then
        // switches the bottom navigation listener off.
        if (kind != 0) {
            manager.view.onLogoutStarted()
            if (reason == LogoutReason.DEAUTH) {
                manager.view.onDeauthorized()
            }
            manager.updateBottomNavigationView.onToggled(false)
        } else {
            // Kind 0 leaves the country untouched for COUNTRY_CHANGE; for any other reason it
            // clears the stored user id and then refreshes the country.
            if (reason != LogoutReason.COUNTRY_CHANGE) {
                manager.countryProvider.setUserId(null)
                manager.countrySelectionHelper.refreshCountry()
            }
        }
    }
}
