/*
 * Keeps the one Session and the active AccountAuth strategy, and serves them through the store,
 * callback, account-info and session interfaces it implements. The login-style calls
 * storeResponse, updateHeaders and setAuthInfo first set centricAuth to the strategy for a fixed
 * AccountType. They then write tokens or auth info into the session and persist it through
 * sessionRepository. The reads getToken, isExpired and getAccountType go through whichever
 * strategy is active, so the login call that ran last decides what they return. Every lateinit
 * field must be assigned before any method touches it.
 */
package com.valraren.tda.data.auth

import app.account2.AccountInfo
import app.auth.AuthSession
import app.auth.AuthStore
import app.auth.AuthenticationResult
import app.auth.AuthenticationToken
import app.auth.GroupCustomerAccountAuthInfo
import app.countdown.booking.BookingChangeListener
import app.countdown.booking.BookingState
import app.di4.SessionRepository
import app.marker5.StabilityHolder
import com.valraren.tda.data.models.api.auth.TokenData
import com.valraren.utils.AccountType
import com.valraren.utils.date.DateUtils
import okhttp3.Headers

internal object AuthManagerImpl : AuthStore, CurrentBookingStore, AuthCallback, AccountInfo, AuthSession {

    lateinit var sessionRepository: SessionRepository
    lateinit var bookingEventsPublisher: BookingChangeListener
    lateinit var tokenDataGenerator: StabilityHolder
    lateinit var centricAuthFactory: AuthStrategyResolver
    lateinit var centricAuth: AccountAuth
    lateinit var session: Session
    lateinit var brazeBookingHandler: BrazeBookingTracker
    var bookingListener: BookingListener? = null
    lateinit var dateUtils:DateUtils

    /**
     * The selection is reset to EMPTY in brazeBookingHandler and bookingListener before the
     * booking is removed. This happens even when the removed reference was not the current
     * booking.
     */
    override fun onEvent(bookingReference: String) {
        val nullBooking = BookingIdentifier.EMPTY
        brazeBookingHandler.setSelectedBooking(nullBooking)
        bookingListener?.onBookingSelected(nullBooking.bookingReference)

        session.removeBooking(bookingReference)
        saveSession()
    }

    override fun storeResponse(params: Map<String, String>, tokenIdentifiers: List<String>, headers: Headers?) {
        // Each identifier gets its own TokenData, built from the same params and headers, so all
        // of them share one mw-token value.
        centricAuth = centricAuthFactory.forAccountType(AccountType.BOOKING_CENTRIC)
        tokenIdentifiers.forEach {
            storeToken(params, it, headers)
        }
        saveSession()
    }

    override fun clear() {
        session = Session.empty()
        centricAuth = centricAuthFactory.resolve(session)
        brazeBookingHandler.setSelectedBooking(BookingIdentifier.EMPTY)
    }

    /**
     * Only the two success result types are written into the session, and the session is not saved
     * here. Errors and any other result are handed back unchanged.
     */
    override suspend fun reAuthenticate(): AuthenticationResult? {
        val authenticationResult = centricAuth.reAuthenticate(session)

        when (authenticationResult) {
            is AuthenticationResult.MiddleWareReAuthenticationResult -> {
                session.updateTokenFor(authenticationResult.tokenIdentifier, authenticationResult.mwToken, authenticationResult.mwTokenExpireTime)
            }

            is AuthenticationResult.GroupCustomerAccountReAuthenticationResult -> {
                session.groupCustomerAccountAuthInfo = authenticationResult.authInfo
            }

            is AuthenticationResult.ErrorResult -> {
            }
            else -> {}

        }

        return authenticationResult
    }

    override fun getAccountType(): AccountType {
       return centricAuth.getAccountType()
    }

    override fun getToken(): AuthenticationToken? {
        return session.getAuthenticationToken(centricAuth)
    }

    override fun setSessionId(sessionId: String?) {
        // A null sessionId is stored as an empty string.
        session.updateUserPassword(centricAuth, sessionId.orEmpty())
        saveSession()
    }

    override fun isAuthenticated(): Boolean {
        return session.isLoggedIn()
    }

    override fun saveCookies(cookies: Map<String, String>) {
        session.credentialsParams = cookies
        saveSession()
    }

    override fun getCookies(reservationCode: String): Map<String, String>? {
       return session.getAuthParamsFor(reservationCode)
    }

    override fun setAuthInfo(authInfo: GroupCustomerAccountAuthInfo) {
        centricAuth = centricAuthFactory.forAccountType(AccountType.GIGYA)
        session.groupCustomerAccountAuthInfo = authInfo
        saveSession()
    }

    override fun updateHeaders(params: Map<String, String>, headers: Headers?) {
        centricAuth = centricAuthFactory.forAccountType(AccountType.USER_CENTRIC)
        // The "username" parameter becomes the token identifier, or an empty identifier when it is
        // absent.
        val name = params["username"]
        storeToken(params, name.orEmpty(), headers)
        saveSession()
    }

    /**
     * Missing token data or a missing expiry counts as not expired. Expiry and current time are
     * both in milliseconds: an expiry of 1000 checked at 2000 gives true.
     */
    override fun isExpired(): Boolean {
        val tokenData = session.getTokenData(centricAuth)
        val expiry = tokenData?.mwTokenExpiry
        return expiry?.toLong()?.let {
            it < dateUtils.currentTimeMillis()
        } ?: false

    }

    /**
     * Both comparisons run before session.currentBooking is reassigned, so they compare against
     * the previous booking. Selecting the same booking again with loading=true still publishes
     * IdleState and skips the tracker. The state is published before the session changes, and the
     * listener is notified after the save.
     */
    override fun updateCurrentBooking(booking: BookingIdentifier, loading: Boolean) {
        if (getCurrentBooking() != booking) {
            brazeBookingHandler.setSelectedBooking(booking)
        }

        val state = if (loading && getCurrentBooking() != booking) {
            BookingState.LoadingState
        } else {
            BookingState.IdleState
        }

        bookingEventsPublisher.accept(state)
        session.currentBooking = booking
        saveSession()
        bookingListener?.onBookingSelected(booking.bookingReference)
    }

    override fun getCurrentBooking(): BookingIdentifier {
       return session.currentBooking

    }

    /**
     * The params are copied, so the caller's map stays untouched. "id" is overwritten only if it
     * already exists and is never added. A missing "mw-token" header gives an empty token. A
     * missing or unparseable "mw-token-expiry" header gives a null expiry.
     */
    private fun storeToken(params: Map<String, String>, tokenIdentifier: String, headers: Headers?) {
        val tokenData = with(tokenDataGenerator) {
            val tokenParams = params.toMutableMap()
            val token = headers?.get("mw-token").orEmpty()
            // An existing "id" parameter is replaced by the token identifier
            if (tokenParams.containsKey("id")) {
                tokenParams["id"] = tokenIdentifier
            }
            TokenData(
                tokenIdentifier,
                tokenParams,
                token,
                headers?.getDate("mw-token-expiry")?.time
            )
        }
        session.addTokenData(tokenData)
    }

    private fun saveSession() {
        sessionRepository.saveSession(session)
    }

    override fun getName(): String {
        return when (getAccountType()) {
            AccountType.GIGYA -> "group_customer_account"
            // An account-centric login is a login as well; a guest has only bookings.
            AccountType.USER_CENTRIC, AccountType.ACCOUNT_CENTRIC -> "login"
            AccountType.BOOKING_CENTRIC, AccountType.GUEST -> "booking"
        }
    }
}
