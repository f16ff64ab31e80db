/*
 * Stores the selected booking reference type as an integer id in a private SharedPreferences file:
 * save writes the type's typeId, and read maps the stored int back to a ReferenceType. Each call
 * reopens the preferences through the held Context, and clear wipes the whole file rather than one
 * key.
 */
package app.booking.selection

import android.content.Context
import android.content.SharedPreferences
import navigation2.ReferenceType

internal class SharedPreferencesSelectedBookingStore(
    private val context: Context
) : SelectedBookingStore {

    override fun saveSelectedBooking(selectedReferenceType: ReferenceType) {
        getPreferences(context).edit().putInt(
            SELECTED_BOOKING_KEY,
            selectedReferenceType.typeId
        ).apply()
    }

    /**
     * Reads -1 when nothing is stored, for example after clear; -1 and any id other than 0, 1 or 2
     * fall back to EmptyReference.
     */
    override fun getSelectedBooking(): ReferenceType =
        when (
            getPreferences(context).getInt(
                SELECTED_BOOKING_KEY,
                -1
            )
        ) {
            BOOKING_REFERENCE_KEY -> ReferenceType.BookingReference
            ACTIVITY_REFERENCE_KEY -> ReferenceType.MeltemexReference
            OTHER_REFERENCE_KEY -> ReferenceType.OtherReference
            else -> ReferenceType.EmptyReference
        }

    private fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(
            PREFS_NAME,
            Context.MODE_PRIVATE
        )

    override fun clear() {
        getPreferences(context).edit().clear().apply()
    }

    companion object {
        private const val PREFS_NAME = "selected_booking_prefs"
        private const val SELECTED_BOOKING_KEY = "selected_booking_key"
        private const val BOOKING_REFERENCE_KEY = 0
        private const val ACTIVITY_REFERENCE_KEY = 1
        private const val OTHER_REFERENCE_KEY = 2
    }
}
