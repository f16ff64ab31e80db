/*
 * Bundles the network API, an auth provider factory and two views of AuthManagerImpl that
 * LogoutManager reads to choose and run remote sign-out.
 */
package com.valraren.tda.landetec.events.logout

import app.account2.AccountInfo
import app.auth.AuthSession
import com.valraren.authentication.AuthProvider
import com.valraren.network.api.TuiNetworkApi
import com.valraren.tda.data.auth.AuthManagerImpl

class LogoutDependencies(
    val apiClient: TuiNetworkApi,
    val authProviderFactory: () -> AuthProvider
) {
    val authRepository: AccountInfo = AuthManagerImpl
    /**
     * Same object as authRepository; the cast throws ClassCastException at construction if it is
     * not an AuthSession.
     */
    val authPreferences: AuthSession = authRepository as AuthSession
}
