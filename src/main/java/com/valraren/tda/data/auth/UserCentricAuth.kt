/*
 * Supplies user-centric account auth from the session's "username" parameter, which serves as both
 * the session token and the key for stored middleware token data. Re-authentication hands the
 * session to UserCentricLogin, so this class only adapts stored or freshly fetched middleware
 * tokens.
 */
package com.valraren.tda.data.auth

import com.valraren.authentication.tda.auth.AuthenticationType
import com.valraren.tda.data.auth.centricauth.UserCentricLogin
import com.valraren.utils.AccountType
import app.auth.AuthenticationResult
import app.auth.AuthenticationToken

/**
 * User centric implementation of [AccountAuth].
 *
 * @property userCentricLogin Operation to go through the sign-in flow of a User-centric account.
 */
class UserCentricAuth(
    private val userCentricLogin: UserCentricLogin,
) : AccountAuth {

    override fun getAccountType(): AccountType =
        AccountType.USER_CENTRIC

    override fun getSessionToken(session: Session): String =
        session.getParam("username")

    override fun getAuthentication(
        session: Session
    ): AuthenticationToken? {
        // Token data is looked up by username; when nothing is stored for that key the method
        // returns null instead of a token.
        val tokenWrapper = session.getTokenDataFromMap(session.getParam("username"))
        if (tokenWrapper != null) {
            return AuthenticationToken(
                authenticationType = AuthenticationType.MIDDLEWARE_TOKEN,
                token = tokenWrapper.mwToken,
                tokenExpiryDate = tokenWrapper.mwTokenExpiry
            )
        }
        return null
    }

    /**
     * Starts sign-in at attempt 1, so the login's three-attempt ceiling allows up to three calls.
     */
    override suspend fun reAuthenticate(
        session: Session,
    ): AuthenticationResult? =
        userCentricLogin.signInUser(session, 1)
}
