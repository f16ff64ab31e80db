/*
 * Forwards calendar taps to the fragment's view model. A selected date goes into the calendar mode
 * and the done state is recomputed, while an unselection is ignored.
 */
package com.valraren.tda.components.search.flight.datepicker.fragments

import android.view.View
import com.valraren.tda.components.search.common.utils.datepicker.view.CalendarPickerView
import java.util.Date

class CalendarDateSelectionListener(private val fragment: FlightDatePickerFragment)
    : CalendarPickerView.OnDateSelectedListener {

    override fun onDateUnselected(date: Date) = Unit

    override fun onDateSelected(date: Date, view: View) {
        fragment.viewModel.calendarMode.select(date)
        fragment.viewModel.updateDoneState()
    }
}
