package com.valraren.tda.data.auth.centricauth

import app.auth.AuthenticationResult
import com.valraren.tda.data.auth.Session

/**
 * Attempt to log in a user into a Middleware account.
 * Authentication might be refreshed or a new user might be signing in.
 */
interface UserCentricLogin {
    /**
     * Log in to middleware with the session's credentials.
     *
     * @param session current [Session]
     * @param attempt index of desired attempt at making this signing process.
     * @return the resulting [AuthenticationResult]
     */
    suspend fun signInUser(
        session: Session,
        attempt: Int,
    ): AuthenticationResult

    /**
     * This empty companion lets extension functions be declared as UserCentricLogin.someFactory().
     */
    companion object
}
