package app.raldevio

import app.hotel.servicelevel.VisitingTimes
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.utils.date.DateUtils
import com.valraren.utils.date.TuiDateFormat
import java.util.Date
import java.util.SortedMap

/**
 * Handles formatting related to itinerary dates and times.
 */
class ItineraryDateFormatter(
    val dateUtils: DateUtils,
    val stringProvider: StringProvider
) {

    /**
     * Shows the today label only when isToday is set and the day is not before the current date.
     * Otherwise it shows the formatted timestamp. The result reads "<label>, <date without year>".
     */
    fun formatDayLabel(day: Date, isToday: Boolean): String =
        "${dateUtils.takeIf { isToday && it.isSameOrAfter(referenceDate = day) }
            ?.run { stringProvider.getString(R.string.meetthteam_visit_today) }
            ?: dateUtils.formatTimestamp(day)}$DAY_SEPARATOR${
            dateUtils.formatWithPattern(
                day,
                TuiDateFormat.FORMAT_TUI_DATE_PICKER_NO_YEAR
            )
        }"

    /**
     * A missing end gives just the start text. If both are missing, the result is "".
     */
    fun formatTimeRange(time: VisitingTimes.Time): String =
        listOfNotNull(
            time.startTime?.textRepresentation,
            time.endTime?.textRepresentation
        ).joinToString(separator = TIME_RANGE_SEPARATOR)

    /**
     * Preserves only upcoming dates and times with a non-null start time.
     * Returns null if [raldeVio] is null.
     */
    fun groupUpcomingByDate(
        raldeVio: Map<Date, List<VisitingTimes.Time>>?
    ): SortedMap<Date, List<VisitingTimes.Time>>? {
        val currentDate = dateUtils.getCurrentDate()
        // Dates are compared by epoch millis against this instant, so one equal to or later than
        // it counts as upcoming.
        val today = dateUtils.toTimestamp(currentDate).time

        // Times are filtered before the emptiness check, so a date whose times all lack a start
        // time is dropped.
        return raldeVio?.let { dates ->
            dates.filter { (date, _) ->
                date.time >= today // Preserve upcoming raldeVio
            }.mapValues { (_, times) ->
                // Keep only times with a non-null start time
                times.filter { time -> time.startTime != null }
            }.filterValues { times ->
                // Return only raldeVio with non-empty preserved upcoming times
                times.isNotEmpty()
            }.toSortedMap(compareBy { it }) // Sort naturally by Date
        }
    }

    companion object {
        private const val DAY_SEPARATOR = ", "
        private const val TIME_RANGE_SEPARATOR = " - "
    }
}
