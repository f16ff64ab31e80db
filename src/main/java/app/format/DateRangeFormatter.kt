/*
 * Formats an optional start date with the date-picker pattern. For a return trip it appends an en
 * dash and then either the formatted end date or a return-date tip string. A null start date gives
 * null.
 */
package app.format

import androidx.compose.runtime.internal.StabilityInferred
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.utils.date.DateUtils
import com.valraren.utils.date.TuiDateFormat
import java.util.Date

@StabilityInferred(parameters = 0)
public class DateRangeFormatter(
    val stringProvider: StringProvider,
    val dateHelper: DateUtils
) {

    public fun formatDateRange(
        startDate: Date?,
        endDate: Date?,
        oneWay: Boolean
    ): String? {
        // A null start date makes this null and skips the block below, so the method returns null.
        var fromDate = startDate?.let {
            // Format the start date
            dateHelper.formatWithZone(startDate, TuiDateFormat.FORMAT_TUI_DATE_PICKER)
        }

        // A one-way trip, or a missing start date, returns the start text alone.
        if (!oneWay && startDate != null) {
            // fromDate is non-null here because startDate is, so the appended text follows the
            // formatted start date.
            fromDate += if (endDate == null) {
                stringProvider.getString(R.string.en_dash_with_spaces) +
                        stringProvider.getString(R.string.search_panel_return_date_tip)
            } else {
                stringProvider.getString(R.string.en_dash_with_spaces) +
                        dateHelper.formatWithZone(endDate, TuiDateFormat.FORMAT_TUI_DATE_PICKER)
            }
        }
        return fromDate
    }
}
