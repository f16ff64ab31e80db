/*
 * Singleton that republishes each reason received as a LogoutListener on a module-internal publish
 * relay; observers see only later reasons.
 */
package com.valraren.tda.landetec.events.logout

import com.jakewharton.rxrelay2.PublishRelay
import com.valraren.authentication.tda.events.logout.LogoutReason
import app.logout.LogoutListener

object LogoutReasonRelay : LogoutListener, LogoutHook {
    internal val logoutReasons = PublishRelay.create<LogoutReason>()

    override fun onLogout(logoutReason: LogoutReason) {
        logoutReasons.accept(logoutReason)
    }
}
