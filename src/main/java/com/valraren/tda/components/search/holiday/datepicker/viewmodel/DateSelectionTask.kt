/*
 * Rx Action for date selection. Type 0 validates the picked date and stores it in the cached
 * picker data; any other type tracks the pick and posts Dismissed.
 */
package com.valraren.tda.components.search.holiday.datepicker.viewmodel

import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.utils.date.TuiDateFormat
import io.reactivex.functions.Action
import java.util.Date

internal class DateSelectionTask(
    private val type: Int,
    private val viewModel: DatePickerViewModel,
    private val date: Date,
) : Action {

    override fun run() {
        when (type) {
            0 -> { //save the date to the data model object
                // Date.before compares milliseconds, so a Date for today at 00:00 is already
                // before now and throws.
                if (date.before(Date(System.currentTimeMillis()))) {
                    throw IllegalStateException("date selected in holiday search data picker cannot be before current date")
                }
                // Skipped when nothing has been loaded yet or the wrapper has no picker data.
                viewModel.selectedDatePickerData?.datePickerData?.dateFrom = date
            }
            else -> {
                val analytics = viewModel.analytics
                val formattedDate = analytics.dateHelper.formatWithPattern(date, TuiDateFormat.FORMAT_TUI_DATE_PICKER_WITH_DASHES)
                analytics.trackEvent(
                    AnalyticsEvents.holidayDatePick,
                    contextData = mapOf("packageDate" to (formattedDate ?: ""))
                )
                viewModel.eventLiveData.setValue(DatePickerEvent.Dismissed)
            }
        }
    }
}
