/*
 * Booking-centric AccountAuth strategy that keys everything on the reservation code of the
 * session's current booking. The token is looked up in the session by that code. Re-authentication
 * passes the session's token data and the same code to the refresh component.
 */
package com.valraren.tda.data.auth

import app.auth.AuthenticationResult
import app.auth.AuthenticationToken
import com.valraren.authentication.tda.auth.AuthenticationType
import com.valraren.utils.AccountType

internal class BookingCentricAuth(
    private val refreshToken: BookingCentricRefreshToken,
) : AccountAuth {
    override fun getAccountType(): AccountType = AccountType.BOOKING_CENTRIC

    /**
     * Returns null when the session holds no token data for the current reservation code.
     */
    override fun getAuthentication(
        session: Session,
    ): AuthenticationToken? = session.getTokenDataFromMap(getSessionToken(session))?.run {
        AuthenticationToken(AuthenticationType.MIDDLEWARE_TOKEN, mwToken, mwTokenExpiry)
    }

    override suspend fun reAuthenticate(session: Session): AuthenticationResult? {
        val sessionTokenData = session.getTokenData(this@BookingCentricAuth)
        return refreshToken.refresh(tokenData = sessionTokenData, tokenIdentifier = getSessionToken(session))
    }

    override fun getSessionToken(session: Session): String {
        return session.currentBooking.reservationCode
    }
}
