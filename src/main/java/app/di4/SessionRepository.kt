/*
 * Contract for reading and saving the session and for storing its token and expiry date.
 */
package app.di4

import com.valraren.tda.data.auth.Session
import java.util.Date

interface SessionRepository {
    fun getSession(): Session
    fun saveSession(session: Session)
    fun setToken(token: String?)
    fun setExpiryDate(expiryDate: Date?)
    fun getExpiryDate(): Date?
}
