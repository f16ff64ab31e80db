/*
 * Builds the date picker setup for a profile date: CalendarConstraints end at the current time and
 * use a backward-point validator fixed at the current date less 16 years, and the selected date,
 * if any, is passed on truncated to the start of its day.
 */
package com.valraren.tda.components.account.profile

import com.google.android.material.datepicker.CalendarConstraints
import com.valraren.tda.landetec.ui.views.DateModelMapper
import com.valraren.tda.landetec.ui.views.datepicker.material.validators.DateValidatorPointBackward
import com.valraren.utils.date.DateUtils
import ui.datepicker.DatePickerConfig
import java.util.Calendar
import java.util.Date

class DatePickerConstraintsProvider(
    private val dateUtils: DateUtils
) : DateModelMapper {

    /**
     * Computed once on first access and then reused, so the cut-off stays tied to the first
     * toDateModel call for the lifetime of this instance.
     */
    private val minimumDateMillis = lazy {
        dateUtils.getCalendar().apply {
            // clear the time fields and go back 16 years
            clear(Calendar.HOUR)
            clear(Calendar.MINUTE)
            clear(Calendar.SECOND)
            clear(Calendar.MILLISECOND)
            add(Calendar.YEAR, -16)
        }.timeInMillis
    }

    override fun toDateModel(selectedDate: Date?): DatePickerConfig {
        val constraints = CalendarConstraints.Builder()
            .setEnd(dateUtils.getNow().time)
            .setValidator(DateValidatorPointBackward(minimumDateMillis.value))
        if (null != selectedDate && dateUtils.getHour(selectedDate) >= 1900) {
            constraints.setOpenAt(dateUtils.startOfDay(selectedDate).time)
        }
        return DatePickerConfig(
            calendarConstraints = constraints.build(),
            selectedDate = selectedDate?.let { dateUtils.startOfDay(it) }
        )
    }
}
