/*
 * Authenticates sessions that carry a group customer account JWT, sending the JWT as a Bearer
 * header, and refreshes it through the auth provider. reAuthenticate calls refreshSession and
 * turns a non-empty token into a GroupCustomerAccountReAuthenticationResult, whose accountId is
 * the subject parsed from the JWT. It retries error results up to a fixed limit. This strategy has
 * no session token.
 */
package com.valraren.tda.data.auth

import app.auth.AuthenticationResult
import app.auth.AuthenticationToken
import app.auth.FailedAuthentication
import app.auth.GroupCustomerAccountAuthInfo
import com.valraren.authentication.AuthProvider
import com.valraren.authentication.model.success.AuthResult
import com.valraren.authentication.tda.auth.AuthenticationType
import com.valraren.utils.AccountType
import app.auth2.JwtParser
import app.network.error.asNetworkError
import app.network.error.getErrorMessage
import org.json.JSONException
import kotlin.coroutines.cancellation.CancellationException

class GigyaAuthStrategy(
    val authService: AuthProvider,
    val sessionProvider: JwtParser,
) : AccountAuth {

    override fun getAuthentication(session: Session): AuthenticationToken? {
        // A session without group customer auth info, or whose info has no JWT, yields no token.
        val authInfo = session.groupCustomerAccountAuthInfo ?: return null
        return if (authInfo.hasJwtToken()) {
            AuthenticationToken(
                AuthenticationType.AUTHORIZATION_TOKEN,
                "Bearer ${authInfo.jwtToken}",
                null
            )
        } else {
            null
        }
    }

    override suspend fun reAuthenticate(session: Session): AuthenticationResult {
        // Starting at attempt 0 with a limit of 2 allows up to three refresh calls: attempts 0 and
        // 1 retry on error, and attempt 2 returns the error.
        return getReAuthenticateResult(session, 0)
    }

    override fun getSessionToken(session: Session): String? = null // not applicable

    private suspend fun getReAuthenticateResult(session: Session, attempt: Int): AuthenticationResult {
        val maxAttempts = 2
        // Any throwable other than cancellation, including a JSONException from parsing the token,
        // becomes an error result, so it is retried like other failures.
        val result = try {
            val authResult = authService.refreshSession()
            mapAuthResult(authResult)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops instead of the refresh being
            // retried.
            throw e
        } catch (e: Throwable) {
            AuthenticationResult.ErrorResult(
                FailedAuthentication(
                    statusCode = e.asNetworkError().code,
                    message = e.getErrorMessage(),
                )
            )
        }
        return when {
            result !is AuthenticationResult.ErrorResult -> result
            attempt >= maxAttempts -> result
            else -> getReAuthenticateResult(session, attempt + 1)
        }
    }

    @Throws(JSONException::class)
    private fun mapAuthResult(result: AuthResult): AuthenticationResult {
        // An empty token becomes a 401 error result, which the caller retries like any other
        // failure.
        if (result.authToken.isEmpty()) {
            return AuthenticationResult.ErrorResult(
                FailedAuthentication(
                    statusCode = 401,
                    message = "Invalid authToken from Gigya response. authToken cannot be null or empty"
                )
            )
        }

        // The subject parsed from the JWT becomes the account id stored with the new token.
        val groupId = sessionProvider.parseSubject(result.authToken)
        return AuthenticationResult.GroupCustomerAccountReAuthenticationResult(
            GroupCustomerAccountAuthInfo(
                jwtToken = result.authToken,
                accountId = groupId
            )
        )
    }

    override fun getAccountType(): AccountType = AccountType.GIGYA
}
