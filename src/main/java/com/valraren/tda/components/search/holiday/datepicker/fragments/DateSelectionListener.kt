/*
 * Forwards each date tapped in the calendar to the fragment's view model as an OnDateSelected
 * action. The tapped view is not used, and hovering over a date has no effect.
 */
package com.valraren.tda.components.search.holiday.datepicker.fragments

import android.view.View
import com.valraren.tda.components.search.common.utils.datepicker.view.CalendarPickerView
import com.valraren.tda.components.search.holiday.datepicker.viewmodel.DatePickerAction
import java.util.Date

class DateSelectionListener(private val fragment: ZendeRaDatePickerFragment) :
    CalendarPickerView.OnDateSelectedListener {
    override fun onDateSelected(date: Date, clickedView: View) = with(fragment) {
        viewModel.handleAction(DatePickerAction.OnDateSelected(date))
    }

    override fun onDateHovered(date: Date) = Unit // do nothing
}
