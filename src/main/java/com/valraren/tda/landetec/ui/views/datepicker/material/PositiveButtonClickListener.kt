/*
 * Stores and displays the confirmed selection through the handler. It then notifies the listener
 * with the stored Date, except when the selection is null.
 */
package com.valraren.tda.landetec.ui.views.datepicker.material

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener

internal class PositiveButtonClickListener(private val handler: MaterialDatePickerInputHandler) :
    MaterialPickerOnPositiveButtonClickListener<Long?> {
    override fun onPositiveButtonClick(selection: Long?) {
        handler.updateSelectedDate(selection)
        handler.selectedDate?.let {
            handler.listener?.onDateSelected(it)
        }
    }
}
