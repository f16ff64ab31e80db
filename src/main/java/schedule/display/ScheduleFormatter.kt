/*
 * Turns schedule dates into display labels and narrows a map of dated time slots to upcoming,
 * usable entries sorted by date.
 */
package schedule.display

import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.utils.date.DateUtils
import com.valraren.utils.date.TuiDateFormat
import app.welcome.TuiWelcome.Time
import java.util.Date
import java.util.SortedMap

class ScheduleFormatter(val dateUtils: DateUtils, val stringProvider: StringProvider) {

    fun formatDateLabel(date: Date, dayDescription: String?, isToday: Boolean): String {
        // When isToday is set, a date that dateUtils counts as today gets the today string, a
        // later date gets the tomorrow string, and anything else gets the formatted timestamp.
        // Without the flag, the timestamp is always used.
        val displayText = when {
            isToday && with(dateUtils) { isToday(date = date) } -> stringProvider.getString(R.string.meetthteam_visit_today)
            isToday && with(dateUtils) { isBefore(getCurrentDate(), date) } -> stringProvider.getString(R.string.meettheteam_tomorrow)
            isToday -> dateUtils.formatTimestamp(date)
            else -> dateUtils.formatTimestamp(date)
        }

        val formattedDate = dateUtils.formatWithPattern(date, TuiDateFormat.FORMAT_TUI_DATE_PICKER_NO_YEAR)
        // A null description adds nothing, so the label then ends right after the picker-style
        // date with no trailing comma.
        val suffix = dayDescription?.let { ", $it" } ?: ""

        return "$displayText, $formattedDate$suffix"
    }

    fun filterUpcoming(times: Map<Date, List<Time>>?): SortedMap<Date, List<Time>>? {
        val dateNow = dateUtils.getCurrentDate()
        val todayReferenceTime = dateUtils.toTimestamp(dateNow).time

        // A null map returns null. Otherwise, keys before the reference time are dropped, slots
        // with a null startTime are removed, days left empty are dropped, and the rest are sorted
        // by ascending date.
        return times?.filterKeys { it.time >= todayReferenceTime }
            ?.mapValues { entry ->
                entry.value.filter { it.startTime != null }
            }
            ?.filterValues { it.isNotEmpty() }
            ?.toSortedMap()
    }
}
