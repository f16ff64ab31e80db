/*
 * States the picker screen renders: Idle, a loading toggle, or a request to open the calendar with
 * its config and a season switcher flag.
 */
package com.valraren.tda.components.search.holiday.datepicker.viewmodel

import com.valraren.tda.components.search.common.utils.datepicker.view.CalendarConfig

sealed class DatePickerViewState {
    object Idle: DatePickerViewState()
    data class ShowLoading(val show: Boolean) : DatePickerViewState()
    data class LaunchCalendar(
        val viewConfig: CalendarConfig,
        val showSeasonSwitcher: Boolean
    ) : DatePickerViewState()
}
