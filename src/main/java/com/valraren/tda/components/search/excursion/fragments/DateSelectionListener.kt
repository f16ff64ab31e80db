/*
 * Forwards calendar taps to the date picker fragment's view model. Each selected date goes into
 * its range selection and switches the save button text to the continue label. Unselections change
 * nothing.
 */
package com.valraren.tda.components.search.excursion.fragments

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.components.search.common.utils.datepicker.view.CalendarPickerView
import java.util.Date

internal class DateSelectionListener(
    private val fragment: ExcursionSearchDatePickerDialogFragment
) : CalendarPickerView.OnDateSelectedListener {
    override fun onDateSelected(date: Date, view: View) {
        val viewModel = fragment.viewModel
        viewModel.calendarMode.select(date)
        viewModel.defaultDateText.value =
            viewModel.stringProvider.getString(R.string.excursions_search_save_continue_cta)
    }

    override fun onDateUnselected(date: Date) {
    }
}
