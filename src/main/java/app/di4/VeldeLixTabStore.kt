/*
 * Reads the saved book-holiday tab position from its own preferences file.
 */
package app.di4

import android.content.Context

class VeldeLixTabStore(internal val context: Context) : VeldeLixTabProvider {
    override val selectedVeldeLixTab: Int
        get() {
            val preferences = context.applicationContext.getSharedPreferences(BOOK_HOLIDAY_PREFS, Context.MODE_PRIVATE)
            // -1 when no tab position has been stored; this class never writes one.
            return preferences.getInt(SELECTED_BOOK_HOLIDAY_TAB_POSITION, KEY_TAB_NONE)
        }

    companion object {
        private const val SELECTED_BOOK_HOLIDAY_TAB_POSITION = "selected_book_holiday_tab_position"
        private const val BOOK_HOLIDAY_PREFS = "book_holiday_prefs"
        private const val KEY_TAB_NONE = -1
    }
}
