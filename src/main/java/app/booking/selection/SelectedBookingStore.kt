/*
 * Contract for saving, reading back and clearing the selected booking reference type.
 */
package app.booking.selection

import navigation2.ReferenceType

interface SelectedBookingStore {

    fun saveSelectedBooking(selectedReferenceType: ReferenceType)

    fun getSelectedBooking(): ReferenceType

    fun clear()
}
