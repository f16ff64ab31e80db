/*
 * Contract for a store that holds one Session plus boolean flags under nullable string keys.
 */
package app.di4

import com.valraren.tda.data.auth.Session

interface SessionStore2 {

    fun getSession(): Session?

    fun saveSession(session: Session)

    fun containsKey(key: String?): Boolean

    fun removeKey(key: String?): Boolean

    fun putFlag(key: String?, value: Boolean)

    fun putFlagCommit(key: String?, value: Boolean)
}
