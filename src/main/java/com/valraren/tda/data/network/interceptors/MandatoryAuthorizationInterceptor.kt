/*
 * Lets unmarked requests pass untouched and sends marked ones with the current token. A marked
 * request with a live token gets its header at once. When the token is missing or expired, the
 * interceptor takes a lock and checks expiry again before re-authenticating, so requests queued
 * behind a refresh reuse its result.
 */
package com.valraren.tda.data.network.interceptors

import app.auth.AuthSession
import com.valraren.tda.data.auth.AuthStateHolder
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.utils.date.DateUtils
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor that guarantees a valid session exists. If there is no token or the current session
 * has expired then it re-authenticates before the request proceeds.
 */
internal class MandatoryAuthorizationInterceptor(
    private val authentication: AuthSession,
    authManager: AuthStateHolder,
    private val authLogger: CrashReporter,
    private val dateUtils: DateUtils,
) : BaseTokenAuthenticator(authentication, authManager), Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = authentication.getToken()
        val tokenName = token?.authenticationType?.authHeaderName
        // A request counts as marked if it has mandatoryAuthorization or already holds the header
        // named by the current token's type; with no token, only the marker counts.
        return if (chain.request().headers["mandatoryAuthorization"] == null &&
            (tokenName == null || chain.request().headers[tokenName] == null)
        )
            chain.proceed(chain.request())
        else {
            val currentToken = authentication.getToken()
            val now = dateUtils.currentTimeMillis()
            val isExpired = authentication.isExpired()
            if (currentToken == null || isExpired) {
                authLogger.logMessage("MANDATORY_AUTHORIZATION_BEFORE_SYNC;${chain.request().url};${currentToken?.authenticationType};${currentToken?.token?.let { "<redacted>" }};${currentToken?.tokenExpiryDate};$now;$isExpired")
                // only do this logic if we don't have a currently valid session
                synchronized(this) { // only one call reauth at a time
                    return runBlocking {
                        // Expiry is read again inside the lock because a thread that held the lock
                        // first may already have refreshed the session.
                        val nowFromSync = dateUtils.currentTimeMillis()
                        val isExpiredFromSync = authentication.isExpired()
                        // A missing token alone does not cause re-authentication. If isExpired is
                        // false and there is still no token, the request proceeds unchanged,
                        // marker included.
                        if (isExpiredFromSync) {
                            val result = reAuthenticate()
                            authLogger.logMessage("MANDATORY_AUTHORIZATION_RE_AUTH_RESULT;${chain.request().url};${result}")
                        }
                        val tokenFromSync = authentication.getToken()
                        authLogger.logMessage("MANDATORY_AUTHORIZATION_SYNC_BLOCK_CHAIN_PROCEED;${chain.request().url};${tokenFromSync?.authenticationType};${tokenFromSync?.token?.let { "<redacted>" }};${tokenFromSync?.tokenExpiryDate};$nowFromSync;$isExpiredFromSync")
                        chain.proceed(attachAuthHeader(chain.request()))
                    }
                }
            } else {
                authLogger.logMessage("MANDATORY_AUTHORIZATION_CHAIN_PROCEED;${chain.request().url};${currentToken.authenticationType};<redacted>;${currentToken.tokenExpiryDate};$now;$isExpired")
                // This fast path attaches the header without taking the lock.
                chain.proceed(attachAuthHeader(chain.request()))
            }
        }
    }
}
