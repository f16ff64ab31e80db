package com.valraren.tda.ui.datepicker

import android.app.DatePickerDialog
import android.widget.DatePicker
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import java.util.Calendar
import java.util.Date

/**
 * To be used in replacement of a standard Android Date picker.
 * Defaults as follows:
 * date: Uses the current date if the [date] param is null
 * list of allowedDates: Doesn't set any bounds if the list of allowedDates is null or empty, otherwise is limited
 * to dates between the first date of allowedDates and the last date
 */
@Composable
fun datePickerDialog(
    date: Date?,
    allowedDates: List<Date>?,
    onDateSelected: (Date) -> Unit
): android.app.DatePickerDialog {

    val context = LocalContext.current
    val date = date ?: Date() // if date is null, set it to the current date
    val calendar = Calendar.getInstance()
    calendar.time = date

    val year = calendar[Calendar.YEAR]
    val month = calendar[Calendar.MONTH]
    val day = calendar[Calendar.DAY_OF_MONTH]

    val onDateSet = remember(onDateSelected) {
        { _: DatePicker, selectedYear: Int, selectedMonth: Int, selectedDay: Int ->
            val calendarSelected = Calendar.getInstance()
            // Only the date fields are set; the time of day remains the current instant's.
            calendarSelected[Calendar.YEAR] = selectedYear
            // Calendar months are 0-based, as DatePicker reports them, so January stays 0.
            calendarSelected[Calendar.MONTH] = selectedMonth
            calendarSelected[Calendar.DAY_OF_MONTH] = selectedDay
            onDateSelected.invoke(
                calendarSelected.time
            )
        }
    }

    val datePicker = DatePickerListenerAdapter(onDateSet)

    val datePickerDialog =
        android.app.DatePickerDialog(context, datePicker, year, month, day)

    // Bounds come from the first and last entries, so allowedDates must be sorted ascending; an
    // empty or null list leaves the picker unbounded.
    allowedDates.takeIf { !it.isNullOrEmpty() }?.let {
        datePickerDialog.datePicker.minDate = it.first().time
        datePickerDialog.datePicker.maxDate = it.last().time
    }

    return datePickerDialog
}
