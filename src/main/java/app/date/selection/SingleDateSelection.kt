/*
 * Single-date selection: select stores the date as the start and marks the selection complete at
 * once.
 */
package app.date.selection

import java.util.Date

class SingleDateSelection(
    selectedDate: Date?,
    availableDates: List<Date>?
) : DateSelectionBase() {

    internal var selectedDate = selectedDate

    internal var availableDates = availableDates

    override fun reset() {
        selectedDate = null
        this.rangeComplete = false
        if (canResetDates()) {
            availableDates = null
        }
    }

    /**
     * select leaves the end date alone; getEndDate returns the base field, which changes only
     * through setEndDate.
     */
    override fun select(date: Date) {
        this.selectedDate = date
        this.rangeComplete = true
    }

    override fun getStartDate(): Date? {
        return selectedDate
    }

    override fun getAvailableDates(): List<Date>? {
        return availableDates
    }

    override fun setStartDate(d: Date?) {
        this.selectedDate = d
    }
}
