/*
 * Holds an optional title, header, constraints and preselected date for a Material date picker,
 * all defaulting to null.
 */
package ui.datepicker

import com.google.android.material.datepicker.CalendarConstraints
import java.util.Date

data class DatePickerConfig(
    val title: String? = null,
    val selectionHeader: String? = null,
    val calendarConstraints: CalendarConstraints? = null,
    val selectedDate: Date? = null,
)
