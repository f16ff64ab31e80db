/*
 * Serves sessions from the injected SessionStore2 and keeps the token and expiry date in the
 * injected UserPrefs.
 */
package app.di4

import app.auth2.TokenProvider
import app.prefs.UserPrefs
import com.valraren.tda.data.auth.Session
import java.util.Date

internal class SessionRepositoryImpl internal constructor(
    private val sessionStore: SessionStore2,
    private val localStore: UserPrefs,
) : SessionRepository, TokenProvider {
    /**
     * A blank or missing account id yields null; the value written by setToken is not read here.
     */
    override val token: String?
        get() = getSession().groupCustomerAccountAuthInfo?.accountId?.takeIf { it.isNotBlank() }

    /**
     * A store with no session yields Session.empty().
     */
    override fun getSession(): Session = sessionStore.getSession() ?: Session.empty()

    override fun saveSession(session: Session) = sessionStore.saveSession(session)

    override fun setToken(token: String?) {
        localStore.sessionId = token
    }

    override fun setExpiryDate(expiryDate: Date?) {
        localStore.expiry = expiryDate
    }

    override fun getExpiryDate(): Date? = localStore.expiry
}
