/*
 * Builds the configuration for a Material date picker. The calendar ends at the current time, a
 * validator gets a cutoff at the start of the previous day, and a given date is moved to the start
 * of its day to become the preselection.
 */
package com.valraren.tda.components.account.norbetia

import com.google.android.material.datepicker.CalendarConstraints
import com.valraren.tda.landetec.ui.views.DateModelMapper
import com.valraren.tda.landetec.ui.views.datepicker.material.validators.DateValidatorPointBackward
import com.valraren.utils.date.DateUtils
import ui.datepicker.DatePickerConfig
import java.util.Calendar
import java.util.Date

/**
 * Class that handles business logic for date selection.
 */
class CompanionDatePickerConstraints(
    private val dateUtils: DateUtils
) : DateModelMapper {

    // Start of yesterday, the latest point the validator lets the user pick.
    private val yesterdayMillis: Long by lazy {
        val calendar = dateUtils.getCalendar()
        calendar.apply {
            clear(Calendar.HOUR_OF_DAY)
            clear(Calendar.MINUTE)
            clear(Calendar.SECOND)
            clear(Calendar.MILLISECOND)
            // Steps back one calendar day after the time fields are cleared. Because the value is
            // lazy, it is computed on first use and then kept for the life of this instance.
            add(Calendar.DAY_OF_MONTH, -1)
        }.timeInMillis
    }

    /**
     * A null date gives a null selection and no open-at month, so the picker uses its own
     * defaults.
     */
    override fun toDateModel(date: Date?): DatePickerConfig {
        return DatePickerConfig(
            calendarConstraints = CalendarConstraints.Builder()
                .setEnd(dateUtils.getNow().time)
                .setValidator(DateValidatorPointBackward(yesterdayMillis))
                .apply {
                    if (date != null && dateUtils.getHour(date) >= 1900) {
                        setOpenAt(dateUtils.startOfDay(date).time)
                    }
                }
                .build(),
            selectedDate = date?.let { info -> dateUtils.startOfDay(info) }
        )
    }
}
