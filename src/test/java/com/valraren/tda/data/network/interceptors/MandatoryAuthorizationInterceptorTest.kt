/*
 * Checks MandatoryAuthorizationInterceptor by placing it in an OkHttpClient ahead of a terminal
 * interceptor that captures the outgoing request and answers 200 locally. Session is a scripted
 * AuthSession that holds the current token, an expiry flag and a renewal result, and counts
 * renewals; Log is a no-op CrashReporter. Each test sends one request, with or without the
 * mandatoryAuthorization marker header. It then checks the mw-token header, the marker's removal,
 * the renewal count and, after a failed renewal, which account types emit a logout reason.
 */
package com.valraren.tda.data.network.interceptors

import app.account2.AccountInfo
import app.auth.AuthSession
import app.auth.AuthenticationResult
import app.auth.AuthenticationToken
import com.valraren.authentication.tda.auth.AuthenticationType
import com.valraren.authentication.tda.events.logout.LogoutReason
import com.valraren.tda.data.auth.AuthStateHolder
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.landetec.events.logout.LogoutReasonRelay
import com.valraren.utils.AccountType
import com.valraren.utils.date.DateUtils2
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The network layer's token rule: a request marked for authorization leaves with a valid token. */
class MandatoryAuthorizationInterceptorTest {

    /**
     * The two tokens have distinct values, so the mw-token header shows whether renewal replaced
     * the token.
     */
    private val valid = AuthenticationToken(AuthenticationType.MIDDLEWARE_TOKEN, "old", null)
    private val renewed = AuthenticationToken(AuthenticationType.MIDDLEWARE_TOKEN, "new", null)

    /**
     * reAuthenticate swaps in next and clears expired unless the result is an ErrorResult. A null
     * result also counts as success, so only an ErrorResult leaves the old token in place.
     */
    private class Session(var current: AuthenticationToken?, var expired: Boolean, val renewal: AuthenticationResult?, val next: AuthenticationToken?) : AuthSession {
        var renewals = 0
        override fun isAuthenticated() = current != null
        override fun getToken() = current
        override fun isExpired() = expired
        override suspend fun reAuthenticate(): AuthenticationResult? {
            // Counted before the outcome, so failed renewals count too.
            renewals++
            if (renewal !is AuthenticationResult.ErrorResult) {
                current = next
                expired = false
            }
            return renewal
        }
    }

    private object Log : CrashReporter {
        override fun setUserId(userIdentifier: String) {}
        override fun logMessage(message: String) {}
        override val errorLogger: (Throwable, String) -> Unit = { _, _ -> }
        override fun setSelectedCountry(selectedCountry: String) {}
    }

    /** Sends one request through the interceptor and returns it as it reached the network. */
    private fun send(session: Session, marked: Boolean, accountType: AccountType = AccountType.GIGYA): Request {
        val account = object : AccountInfo {
            override fun getName() = "uk"
            override fun getAccountType() = accountType
        }
        var sent: Request? = null
        // Interceptors run in the order added, so the one under test sees the request first and
        // the capturing one sees what it passes on.
        val client = OkHttpClient.Builder()
            .addInterceptor(MandatoryAuthorizationInterceptor(session, AuthStateHolder(account), Log, DateUtils2))
            .addInterceptor { chain ->
                sent = chain.request()
                // No socket is opened; OkHttp requires the request on the built response.
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body("{}".toResponseBody()).build()
            }
            .build()
        val request = Request.Builder().url("http://localhost:9999/api/bookings")
        if (marked) request.header("mandatoryAuthorization", "true")
        // Closed at once, since only the captured request is checked.
        client.newCall(request.build()).execute().close()
        // This is null if the interceptor under test never passed the request on, and then !!
        // fails the test.
        return sent!!
    }

    @Test
    fun unmarkedRequestsLeaveUntouched() {
        // Expired with a token to renew, yet unmarked, so neither the header nor a renewal may
        // happen.
        val session = Session(valid, expired = true, renewal = null, next = renewed)
        val sent = send(session, marked = false)
        assertNull(sent.header("mw-token"))
        assertEquals(0, session.renewals)
    }

    @Test
    fun aValidTokenIsAttachedInPlaceOfTheMarker() {
        val session = Session(valid, expired = false, renewal = null, next = renewed)
        val sent = send(session, marked = true)
        assertEquals("old", sent.header("mw-token"))
        assertNull(sent.header("mandatoryAuthorization"))
        assertEquals(0, session.renewals)
    }

    @Test
    fun anExpiredTokenIsRenewedBeforeTheRequestLeaves() {
        val session = Session(valid, expired = true, AuthenticationResult.MiddleWareReAuthenticationResult("id", "new", null), renewed)
        val sent = send(session, marked = true)
        assertEquals("new", sent.header("mw-token"))
        assertEquals(1, session.renewals)
    }

    @Test
    fun aFailedRenewalLogsOutSignedInAccountsOnly() {
        // Subscribed before both sends, so a reason emitted by either is recorded.
        val reasons = LogoutReasonRelay.logoutReasons.test()
        val failed = AuthenticationResult.ErrorResult(IllegalStateException("refused"))
        send(Session(valid, expired = true, failed, null), marked = true, accountType = AccountType.BOOKING_CENTRIC)
        // A BOOKING_CENTRIC account emits no logout reason on a failed renewal.
        reasons.assertNoValues()
        val sent = send(Session(valid, expired = true, failed, null), marked = true, accountType = AccountType.GIGYA)
        reasons.assertValue(LogoutReason.DEAUTH)
        // the request still leaves, with the token it had
        assertEquals("old", sent.header("mw-token"))
    }

    /** A token's subject is read from its payload, which JWTs encode in base64url ('-' and '_'). */
    @Test
    fun aTokenSubjectIsReadFromItsUrlSafePayload() {
        // {"sub":"user>>>?"} in base64url: "eyJzdWIiOiJ1c2VyPj4-PyJ9".
        assertEquals("user>>>?", app.auth2.JwtSubjectParser().parseSubject("eyJhbGciOiJIUzI1NiJ9.eyJzdWIiOiJ1c2VyPj4-PyJ9.c2ln"))
    }
}
