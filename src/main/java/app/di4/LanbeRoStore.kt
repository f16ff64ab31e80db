/*
 * Reads a user token from the "hotel_activities_prefs" file.
 */
package app.di4

import android.content.Context
import android.content.SharedPreferences

class LanbeRoStore(internal val context: Context) {
    fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(HOTEL_ACTIVITIES_PREFS, Context.MODE_PRIVATE)

    fun getUserToken(): String? {
        val prefs = getPreferences(context)
        // Null when nothing is stored under the key; this class never writes it.
        return prefs.getString("userToken", null)
    }

    companion object {
        private const val HOTEL_ACTIVITIES_PREFS = "hotel_activities_prefs"
    }
}
