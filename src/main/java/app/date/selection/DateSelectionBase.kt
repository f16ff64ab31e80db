/*
 * Defines the contract and shared state for date selections. Subclasses supply the start date and
 * available dates and handle select and reset. The base class holds enabled, rangeComplete and a
 * default end-date field.
 */
package app.date.selection

import java.util.Date

abstract class DateSelectionBase {

    abstract fun reset()


    abstract fun getStartDate(): Date?


    open fun getEndDate(): Date? {
        return endDate
    }


    abstract fun getAvailableDates(): List<Date>?


    open fun getUnavailableDates(): List<Date>? {
        return null
    }


    abstract fun select(date: Date)




    var enabled = false

    private var endDate: Date? = null

    // Dates may only be reset when enabled and no available dates are set
    fun canResetDates(): Boolean {
        val canReset: Boolean
        // A disabled selection never allows a reset, and an empty list of available dates counts
        // the same as null.
        if (enabled) {
            val dates = this.getAvailableDates()
            canReset = dates == null || dates.isEmpty()
        } else {
            canReset = false
        }
        return canReset
    }


    abstract fun setStartDate(d: Date?)


    open fun setEndDate(d: Date?) {
        endDate = d
    }


    var rangeComplete = false
}
