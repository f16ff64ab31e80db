/*
 * Declares the contract each account strategy implements: report its account type, build an
 * authentication token from a session, re-authenticate it, and supply a session token.
 */
package com.valraren.tda.data.auth

import app.auth.AuthenticationResult
import app.auth.AuthenticationToken
import com.valraren.utils.AccountType

/**
 * Booking-centric and user-centric accounts may have non-identical re-authentication logic.
 */
interface AccountAuth {
    fun getAccountType(): AccountType
    fun getAuthentication(session: Session): AuthenticationToken?
    suspend fun reAuthenticate(session: Session): AuthenticationResult?
    fun getSessionToken(session: Session): String?
}
