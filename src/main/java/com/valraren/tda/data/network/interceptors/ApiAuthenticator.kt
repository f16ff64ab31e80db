/*
 * Answers OkHttp authentication challenges, but only for requests that carry a ReAuth header. It
 * re-authenticates and rebuilds the failed request with the current token header. Returning null,
 * for unmarked requests or on any exception, tells OkHttp to give up and deliver the failing
 * response.
 */
package com.valraren.tda.data.network.interceptors

import app.auth.AuthSession
import crash.logError
import com.valraren.tda.data.auth.AuthStateHolder
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.dataingestion.analytics.AnalyticsHelper
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class ApiAuthenticator(
    private val authentication: AuthSession,
    authManager: AuthStateHolder,
    private val analytics: AnalyticsHelper,
    private val authLogger: CrashReporter,
) : BaseTokenAuthenticator(authentication, authManager), Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        return if (response.request.header("ReAuth") != null) {
            // runBlocking holds the OkHttp thread until the suspend call ends. Concurrent
            // challenges re-authenticate one after another, and each one runs its own refresh.
            synchronized(this) { // only one call reauth at a time
                runBlocking {
                    try {
                        val result = reAuthenticate()
                        authLogger.logMessage("API_AUTHENTICATOR_RE_AUTH_RESULT;${response.request.url};${result}")
                        val currentToken = authentication.getToken()
                        authLogger.logMessage("API_AUTHENTICATOR_CHECK_TOKEN;${response.request.url};${currentToken?.authenticationType};${currentToken?.token?.let { "<redacted>" }};${currentToken?.tokenExpiryDate};")
                        // The retry is built whatever the result was. Dropping ReAuth means a
                        // further challenge on the retry returns null instead of looping.
                        attachAuthHeader(response.request).newBuilder()
                            .removeHeader("ReAuth").build()
                    } catch (e: Exception) {
                        analytics.logError(authLogger.errorLogger, e)
                        null
                    }
                }
            }
        } else null
    }

}
