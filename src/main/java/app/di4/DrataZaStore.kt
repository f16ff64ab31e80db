/*
 * Persists one DrataZaCache as JSON text under a fixed key in the "booking_tool_prefs" file and
 * reads it back.
 */
package app.di4

import android.content.Context
import app.drataza.DrataZaCache
import com.valraren.utils.serialization.JsonUtils

class DrataZaStore(private val context: Context) {
    /**
     * Replaces any earlier value; apply() updates memory at once and writes to disk in the
     * background.
     */
    fun saveTestBookings(drataZa: DrataZaCache?) {
        val preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)
        preferences
            .edit()
            .putString(TEST_BOOKINGS, JsonUtils.toJson(drataZa))
            .apply()
    }

    /**
     * The stored test bookings; null when none were stored or they were cleared with null.
     */
    fun getTestBookings(): DrataZaCache? {
        val json = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)
            .getString(TEST_BOOKINGS, null)
        return json?.takeIf { it != "null" }?.let { JsonUtils.parseJson(it, DrataZaCache::class.java) }
    }

    companion object {
        private const val NAME = "booking_tool_prefs"
        private const val TEST_BOOKINGS = "test_bookings"
    }
}
