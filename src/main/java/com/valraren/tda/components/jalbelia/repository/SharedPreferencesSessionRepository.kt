/*
 * Keeps the holiday session id in the app's private SharedPreferences, and one constant names both
 * the preferences file and the key. Writes go through apply(), so they are saved asynchronously.
 * Reads wrap the stored string, or null, in an Optional inside a Single that already holds its
 * value.
 */
package com.valraren.tda.components.jalbelia.repository

import android.content.Context
import android.content.SharedPreferences
import com.valraren.tda.components.utils.Optional
import io.reactivex.Single

class SharedPreferencesSessionRepository(
    val context: Context
) : HolidaySessionRepository {
    override fun saveSessionId(
        sessionId: String?
    ) {
        getPreferences(context).edit().putString(HOLIDAY_SESSION_ID_PREFERENCES_KEY, sessionId)
            .apply()
    }

    override fun getSessionId(): Single<Optional<String>> {
        // The read happens when getSessionId is called, not on subscription, so the Single carries
        // the value as it was at call time.
        val value = getPreferences(context).getString(HOLIDAY_SESSION_ID_PREFERENCES_KEY, null)
        return Single.just(Optional(value))
    }

    override fun clearSessionId() {
        // Putting null for a key removes it, so a later getSessionId falls back to the null
        // default.
        getPreferences(context).edit().putString(HOLIDAY_SESSION_ID_PREFERENCES_KEY, null).apply()
    }

    fun getPreferences(context: Context): SharedPreferences {
        return context.applicationContext.getSharedPreferences(
            HOLIDAY_SESSION_ID_PREFERENCES_KEY,
            Context.MODE_PRIVATE
        )
    }

    companion object {
        const val HOLIDAY_SESSION_ID_PREFERENCES_KEY = "holiday_session_id_preferences"
    }
}
