package com.valraren.tda.data.auth

import app.logout.LogoutListener
import com.valraren.tda.landetec.events.logout.LogoutReasonRelay
import app.account2.AccountInfo

/**
 * Holds the market resolver and the logout listener used by authentication.
 */
class AuthStateHolder(
    val marketResolver: AccountInfo
) {
    /**
     * Always the shared LogoutReasonRelay object, never supplied by the caller.
     */
    val logoutListener: LogoutListener = LogoutReasonRelay
}
