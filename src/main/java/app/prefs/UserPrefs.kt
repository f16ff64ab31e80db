package app.prefs

import android.annotation.SuppressLint
import java.util.Date

/**
 * Session fields are nullable because removeSession and clear may erase them. version and deviceId
 * are non-null, so implementations must return a value even when nothing is stored.
 */
interface UserPrefs {

    /**
     * Erases the stored user session data
     */
    fun removeSession()

    /**
     * Refreshes the stored session data
     */
    fun refreshSession()

    /**
     * Use this method to clear stored preferences
     */
    @SuppressLint("CommitPrefEdits")
    fun clear()

    /**
     * User refresh token, may be erased
     */
    var refreshToken: String?

    /**
     * Stored country code; AppPreferences keeps it in the slot refreshToken reads
     */
    val countryCode: String?
        get() = refreshToken

    /**
     * User session id, may be erased
     */
    var sessionId: String?

    /**
     * Returns true if user is logged in, false otherwise
     */
    val isLoggedIn: Boolean

    /**
     * Expiry date of current session
     */
    var expiry: Date?

    /**
     * Stored version
     */
    var version: Int

    /**
     * Device id
     */
    var deviceId: String

    fun setLanguage(value: String?)
    fun markSynced()
}
