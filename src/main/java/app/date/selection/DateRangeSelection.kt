/*
 * Builds a start/end range from successive select calls and keeps the end from being earlier than
 * the start. This class keeps its own endDate field instead of the base class's, because it
 * overrides both end-date accessors without calling super.
 */
package app.date.selection

import java.util.Date

class DateRangeSelection(
    startDate: Date? = null,
    endDate: Date? = null,
    availableDates: List<Date>? = null,
    unavailableDates: List<Date>? = null
) : DateSelectionBase() {

    private var startDate: Date? = startDate

    private var endDate: Date? = endDate

    private var availableDates = availableDates

    private var unavailableDates = unavailableDates

    override fun reset() {
        startDate = null
        endDate = null
        rangeComplete = false
        if (canResetDates()) {
            unavailableDates = ArrayList()
        }
    }

    override fun select(date: Date) {
        // A select after a complete range starts a new range from the chosen date.
        if (startDate != null && endDate != null) {
            startDate = null
            endDate = null
        }
        if (startDate == null) {
            startDate = date
        } else {
            endDate = date
        }
        if (endDate != null) {
            val isBefore = endDate!!.before(startDate!!)
            // For example, with a start of day 10, selecting day 5 makes day 5 the new start and
            // leaves the range incomplete; selecting day 10 again then gives a one-day range.
            if (isBefore) {
                startDate = endDate
                endDate = null
            }
        }
        rangeComplete = endDate != null
    }

    override fun getStartDate(): Date? {
        return startDate
    }

    override fun getEndDate(): Date? {
        return endDate
    }

    override fun getAvailableDates(): List<Date>? {
        return availableDates
    }

    override fun getUnavailableDates(): List<Date>? {
        return unavailableDates
    }

    override fun setStartDate(d: Date?) {
        startDate = d
    }

    override fun setEndDate(d: Date?) {
        endDate = d
    }
}
