/*
 * Shared token helpers for the OkHttp authenticator and interceptors: one attaches the session
 * token to a request, the other re-authenticates and logs out some account types on failure.
 */
package com.valraren.tda.data.network.interceptors

import app.auth.AuthSession
import app.auth.AuthenticationResult
import com.valraren.authentication.tda.events.logout.LogoutReason
import com.valraren.tda.data.auth.AuthStateHolder
import com.valraren.utils.AccountType
import okhttp3.Request

/**
 * Generic TokenAuthenticator. By default tokens are NOT verified against their expiry date.
 */
abstract class BaseTokenAuthenticator(
    private val authentication: AuthSession,
    private val authManager: AuthStateHolder,
) {

    /**
     * With no token, the request is returned unchanged and keeps its marker. Otherwise the marker
     * is removed and the token's header is set, replacing any earlier value.
     */
    protected fun attachAuthHeader(request: Request): Request {
        return authentication.getToken()?.let { token ->
            request.newBuilder()
                .removeHeader("mandatoryAuthorization")
                .header(token.authenticationType.authHeaderName, token.token)
                .build()
        } ?: request
    }

    protected suspend fun reAuthenticate(): AuthenticationResult? {
        val result = authentication.reAuthenticate()
        if (result is AuthenticationResult.ErrorResult) {
            // Only GIGYA and USER_CENTRIC accounts are logged out on an ErrorResult; other
            // results, null included, return with no side effects.
            val logoutRequired =
                authManager.marketResolver.getAccountType()
                    .run { this == AccountType.GIGYA || this == AccountType.USER_CENTRIC }
            if (logoutRequired) authManager.logoutListener.onLogout(LogoutReason.DEAUTH)
        }
        return result
    }
}
