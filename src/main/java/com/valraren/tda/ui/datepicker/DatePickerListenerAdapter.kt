/*
 * Adapts a four-argument lambda to the platform date-set listener interface.
 */
package com.valraren.tda.ui.datepicker

import android.app.DatePickerDialog
import android.widget.DatePicker

class DatePickerListenerAdapter(
    private val callback: (DatePicker, Int, Int, Int) -> Unit
) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // A null view throws NullPointerException before the callback runs.
        callback.invoke(view!!, year, month, dayOfMonth)
    }
}
