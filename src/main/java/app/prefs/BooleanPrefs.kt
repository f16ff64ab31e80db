/*
 * Reads a boolean from the wrapped SharedPreferences and returns defValue when the key is missing.
 */
package app.prefs

import android.content.SharedPreferences

class BooleanPrefs(
    internal val preferences: SharedPreferences
) {
    internal fun readBoolean(
        key: String,
        defValue: Boolean,
    ): Boolean = preferences.getBoolean(key, defValue)
}
