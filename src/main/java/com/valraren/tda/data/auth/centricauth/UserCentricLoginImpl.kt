/*
 * Signs a user in to the middleware by posting the session's credentials through the network API,
 * pausing 5 seconds between failed calls, and turns the first successful response's headers into a
 * middleware token result. The incoming attempt number is advanced per retry against a ceiling of
 * three. Token and expiry come from response headers, and the username comes from the credentials
 * map sent on the succeeding call.
 */
package com.valraren.tda.data.auth.centricauth

import app.auth.AuthenticationResult
import app.auth.FailedAuthentication
import app.auth.isRetryableStatus
import com.valraren.network.api.TuiNetworkApi
import com.valraren.tda.data.auth.Session
import com.valraren.utils.date.DateUtils
import com.valraren.utils.date.TuiDateFormat
import com.valraren.utils.rx.retry.RetryHandler
import kotlinx.coroutines.delay

class UserCentricLoginImpl(
    private val tuiNetworkApi: TuiNetworkApi,
    private val dateUtils: DateUtils,
) : UserCentricLogin {

    private val retryHandler: RetryHandler = RetryHandler.NoOpRetryHandler

    override suspend fun signInUser(
        session: Session,
        attempt: Int
    ): AuthenticationResult {
        var credentialsMap = session.credentialsParams
        val maxNumberOfAttempts = 3
        var currentAttempt = attempt
        var logInAuthenticationAPI =
            tuiNetworkApi.loginUser(credentialsMap)

        // Worked example from attempt 1: call one fails, 1 < 3, wait; call two fails, 2 < 3, wait;
        // call three fails, 3 >= 3, so an ErrorResult is returned.
        while (logInAuthenticationAPI.isSuccessful.not()) {
            retryHandler.onStop()
            // Because && binds tighter than ||, the loop also ends early when the status code is
            // not retryable and the retry handler declines another try.
            if (logInAuthenticationAPI.isSuccessful || currentAttempt >= maxNumberOfAttempts || logInAuthenticationAPI.code()
                    .isRetryableStatus().not() && retryHandler.shouldRetry().not()
            ) {
                retryHandler.onStop()
                return AuthenticationResult.ErrorResult(
                    error = UnknownError(
                        "Refresh token failed more than 3" +
                            " times, never succeeded or failed in range or attempts " +
                            "and error code was never matched in isRetryable()."
                    )
                )
            }
            retryHandler.onAttempt()
            delay(5000)
            currentAttempt++
            credentialsMap = session.credentialsParams
            logInAuthenticationAPI =
                tuiNetworkApi.loginUser(credentialsMap)
        }

        val mwToken = logInAuthenticationAPI.headers()["mw-token"]
        val apiValue = logInAuthenticationAPI.headers()["mw-token-expiry"]
        val expiryTime = dateUtils.parseDateOrNull(
            str = apiValue,
            format = TuiDateFormat.FORMAT_API_ZONE_TIMESTAMP
        )?.time

        // An HTTP success without a non-blank mw-token header is still reported as an error with
        // code 500.
        return if (mwToken.isNullOrBlank()) {
            AuthenticationResult.ErrorResult(
                FailedAuthentication(500, null)
            )
        } else {
            // A missing username yields an empty identifier.
            val userName = credentialsMap["username"] ?: ""
            AuthenticationResult.MiddleWareReAuthenticationResult(
                tokenIdentifier = userName,
                mwToken = mwToken,
                mwTokenExpireTime = expiryTime
            )
        }
    }
}
