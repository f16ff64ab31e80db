/*
 * Keeps app-wide settings in the private "prefs" SharedPreferences file behind the UserPrefs
 * properties. Every getter and setter goes straight to a key, so values are read fresh on each
 * access. Several properties read or write keys whose names differ from the property names.
 * refreshToken falls back to a country derived from the market scheme and the stored country
 * index. clear() first captures the values that must survive, wipes the file, then writes those
 * values back; it also drops the session held by sessionStore and clears the injected booking
 * cache.
 */
package app.di4

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import app.booking.selection.SelectedBookingStore
import app.prefs.UserPrefs
import com.valraren.core.market.AppSchemeConfig
import com.valraren.utils.AppScheme
import com.valraren.utils.Country
import java.util.Date

class AppPreferences(
    val context: Context,
    val marketManager: AppSchemeConfig,
    val cache: SelectedBookingStore
) : UserPrefs {
    /**
     * Separate store whose preferences hold the "user-session" entry that clear() removes.
     */
    val sessionStore =
        AuthModule.provideEncryptedSessionStore() as SessionStore

    companion object {
        private const val PREF_NAME = "prefs"
        private const val KEY_FIRST_LAUNCH_DATE = "first_launch_date"
        private const val KEY_SELECTED_COUNTRY_CODE = "selected-country-code"
        private const val KEY_SELECTED_COUNTRY_INDEX = "selected-country-index"
        private const val KEY_CUSTOM_LOCALE = "language_picker_custom_locale"
        private const val KEY_FCM_TOKEN = "fcm-token"
        private const val KEY_CURRENT_API_ENVIRONMENT = "current_api_environment"
        private const val KEY_LANGUAGE_PICKED_SHOWN = "language_picker_shown"
        private const val KEY_DBKEY = "dbkey"
        private const val KEY_LOGIN_COUNTRY_CODE = "login_country_code"
        private const val FLIGHT_ANCILLARY_REFRESH_NEEDED = "flight-refresh-need"
    }

    /**
     * Resets the file but keeps the db key, the first-launch date, the custom locale with its
     * picker flag, the selected country code and the login country code.
     */
    override fun clear() {
        val millis: String?
        val sharedPreferences: SharedPreferences = getPreferences(this.context)

        sessionStore.preferences.edit { remove("user-session") }
        this.cache.clear()

        val dbKey = getPreferences(this.context).getString(KEY_DBKEY, "") ?: ""

        // These are read before the wipe because each getter reads this same file and would only
        // see defaults afterwards; refreshToken also needs the country index, which the wipe
        // removes.
        val expiry = this.expiry
        val deviceId = this.deviceId
        val ifLanguagePickerDone: Boolean =
            getPreferences(this.context).getBoolean(KEY_LANGUAGE_PICKED_SHOWN, false)
        val refreshToken = this.refreshToken
        val sessionId = this.sessionId

        sharedPreferences.edit().clear().apply()

        // Values that must survive a reset are written back after clearing
        if (dbKey.length > 0) {
            getPreferences(this.context).edit().putString(KEY_DBKEY, dbKey).apply()
        }

        // Null when no date was stored; putString with null then removes the key, so a missing
        // date stays missing.
        millis = expiry?.time?.toString()

        getPreferences(this.context)
            .edit()
            .putString(KEY_FIRST_LAUNCH_DATE, millis)
            .apply()

        // Without a custom locale the language-picker flag is not restored either, so isLoggedIn
        // reads false after the reset.
        if (deviceId.isNotBlank()) {
            getPreferences(this.context).edit()
                .putString(KEY_CUSTOM_LOCALE, deviceId)
                .putBoolean(KEY_LANGUAGE_PICKED_SHOWN, ifLanguagePickerDone)
                .apply()
        }

        // refreshToken may be the derived default rather than a stored value. For example, with no
        // stored code, the TUITDAMT scheme and index 1, "IE" is now written explicitly, so it
        // persists although the index itself is gone.
        getPreferences(this.context)
            .edit()
            .putString(KEY_SELECTED_COUNTRY_CODE, refreshToken)
            .putString(KEY_LOGIN_COUNTRY_CODE, sessionId)
            .apply()
    }

    override fun removeSession() {
        getPreferences(this.context).edit {
            putBoolean(
                KEY_LANGUAGE_PICKED_SHOWN,
                true
            )
        }
    }

    /**
     * Sets the flight refresh-needed flag to true; within this class only clear() removes it.
     */
    override fun markSynced() {
        getPreferences(this.context).edit {
            putBoolean(
                FLIGHT_ANCILLARY_REFRESH_NEEDED,
                true
            )
        }
    }

    override var expiry: Date?
        get() {
            val millis = getPreferences(this.context).getString(KEY_FIRST_LAUNCH_DATE, null)
            return if (millis != null) {
                // toLong throws NumberFormatException if the stored text is not a whole number.
                Date().apply { time = millis.toLong() }
            } else {
                null
            }
        }

        set(date) {
            getPreferences(this.context).edit {
                // The !! makes assigning null throw instead of removing the key.
                putString(KEY_FIRST_LAUNCH_DATE, date!!.time.toString())
            }
        }

    override var refreshToken: String?
        get() {
            val preferences: SharedPreferences = getPreferences(this.context)
            // A stored code always wins; this default only applies when none is stored. TUITDAMT
            // is checked first, so it takes precedence if several schemes match. A missing index
            // (-1) matches no branch and gives null. Example: isDetcOrMt() with index 2 gives
            // "CH".
            val default: String? = when {
                marketManager.hasAnyScheme(AppScheme.TUITDAMT) &&
                        selectedCountryIndex == 0 -> Country.GB.name

                marketManager.hasAnyScheme(AppScheme.TUITDAMT) &&
                        selectedCountryIndex == 1 -> Country.IE.name

                marketManager.isDetcOrMt() && selectedCountryIndex == 0 ->
                    Country.DE.name

                marketManager.isDetcOrMt() && selectedCountryIndex == 1 ->
                    Country.AT.name

                marketManager.isDetcOrMt() && selectedCountryIndex == 2 ->
                    Country.CH.name

                marketManager.isTdaFrOrJa() && selectedCountryIndex == 0 ->
                    Country.BE.name

                marketManager.isTdaFrOrJa() && selectedCountryIndex == 1 ->
                    Country.FR.name

                marketManager.isTdaFrOrJa() && selectedCountryIndex == 2 ->
                    Country.MA.name

                else -> null
            }
            return preferences.getString(KEY_SELECTED_COUNTRY_CODE, default)
        }

        set(country) {
            getPreferences(this.context).edit {
                putString(KEY_SELECTED_COUNTRY_CODE, country)
            }
        }

    /**
     * Removes the country index and, through setLanguage(null), the selected country code.
     * refreshToken then returns null, because with index -1 no default branch matches.
     */
    override fun refreshSession() {
        getPreferences(this.context).edit {
            remove(KEY_SELECTED_COUNTRY_INDEX)
        }
        setLanguage(null)
    }

    override var version: Int
        get() = getPreferences(this.context).getInt(KEY_CURRENT_API_ENVIRONMENT, 3)

        set(version) {
            getPreferences(this.context).edit {
                putInt(
                    KEY_CURRENT_API_ENVIRONMENT,
                    version
                )
            }
        }

    /**
     * The getter reads the login country code key, and the setter stores under the FCM token key.
     */
    override var sessionId: String?
        get() = getPreferences(this.context).getString(KEY_LOGIN_COUNTRY_CODE, null)

        set(token) {
            getPreferences(this.context).edit {
                putString(
                    KEY_FCM_TOKEN,
                    token
                )
            }
        }

    /**
     * Writes the selected country code key, the one refreshToken reads; null removes it.
     */
    override fun setLanguage(language: String?) {
        getPreferences(this.context).edit {
            putString(KEY_SELECTED_COUNTRY_CODE, language)
        }
    }

    /**
     * -1 when unset; this class only reads or removes the index and never writes it.
     */
    val selectedCountryIndex: Int
        get() {
            return getPreferences(this.context).getInt(KEY_SELECTED_COUNTRY_INDEX, -1)
        }

    /**
     * Every member passes this.context. The application context is used, so the same file is
     * returned whichever context is given.
     */
    fun getPreferences(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    /**
     * True once removeSession() has set the language-picker flag.
     */
    override val isLoggedIn: Boolean
        get() {
            return getPreferences(this.context)
                .getBoolean(KEY_LANGUAGE_PICKED_SHOWN, false)
        }

    /**
     * Backed by the custom locale key; an empty string when unset.
     */
    override var deviceId: String
        get() {
            return getPreferences(this.context).getString(KEY_CUSTOM_LOCALE, "") ?: ""
        }

        set(customLocale) {
            getPreferences(this.context).edit { putString(KEY_CUSTOM_LOCALE, customLocale) }
        }
}
