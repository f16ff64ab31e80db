/*
 * Actions that DatePickerViewModel.handleAction branches on; only OnDateSelected carries data, the
 * date the user picked.
 */
package com.valraren.tda.components.search.holiday.datepicker.viewmodel

import java.util.Date

sealed class DatePickerAction {
    object OnLoadRequested : DatePickerAction()
    object OnScreenViewed : DatePickerAction()
    data class OnDateSelected(val date: Date) : DatePickerAction()
    object OnApply : DatePickerAction()
}
