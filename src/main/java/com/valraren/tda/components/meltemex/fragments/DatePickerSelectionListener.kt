/*
 * Passes each date tapped in the excursion calendar to the fragment's view model, together with
 * the fragment's excursion id; unselecting a date does nothing.
 */
package com.valraren.tda.components.meltemex.fragments

import android.view.View
import com.valraren.tda.components.search.common.utils.datepicker.view.CalendarPickerView
import java.util.Date

internal class DatePickerSelectionListener(
    private val picker: ExcursionDatePickerFragment
) : CalendarPickerView.OnDateSelectedListener {
    override fun onDateSelected(date: Date, view: View) {
        // getExcursionId throws IllegalArgumentException when the fragment has no arguments, so a
        // tap then fails instead of reaching the view model.
        picker.viewModel.dateSelected(
            excursionId = picker.getExcursionId(),
            date = date
        )
    }

    override fun onDateUnselected(date: Date) {
    }
}
