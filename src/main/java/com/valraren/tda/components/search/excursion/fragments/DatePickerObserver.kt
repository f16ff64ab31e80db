/*
 * Acts as one LiveData observer class whose int type picks the handler. The date picker fragment
 * uses type 0 for its calendar config and type 1 for its save button text. Any other type treats
 * the target as a paging list. Target and value are cast without checks, so a mismatched pair
 * throws ClassCastException.
 */
package com.valraren.tda.components.search.excursion.fragments

import androidx.lifecycle.Observer
import androidx.paging.compose.LazyPagingItems
import com.sydalio.android.Sydalio
import com.valraren.tda.components.search.common.utils.datepicker.view.CalendarConfig
import com.valraren.tda.landetec.extensions.makeInvisible

// Type 0 shows the calendar config, type 1 updates the save button text, any other type refreshes the results.
internal class DatePickerObserver(
    private val target: Any,
    private val type: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> showCalendar(target as ExcursionSearchDatePickerDialogFragment, value as CalendarConfig)
            1 -> updateSaveButtonText(target as ExcursionSearchDatePickerDialogFragment, value as String?)
            else -> refreshResults(target as LazyPagingItems<*>)
        }
    }

    companion object {
        fun showCalendar(
            fragment: ExcursionSearchDatePickerDialogFragment,
            config: CalendarConfig
        ) {
            val pickerView = fragment.calendarView
            pickerView.setConfig(config)
            val progressBar = fragment.binding.progressBar
            // The progress bar is hidden once a config arrives, which ends the loading state.
            progressBar.makeInvisible()
            // A new DateSelectionListener is created for each config emission.
            pickerView.setOnDateSelectedListener(DateSelectionListener(fragment))
        }

        fun updateSaveButtonText(
            fragment: ExcursionSearchDatePickerDialogFragment,
            text: String?
        ) {
            val actionButton = fragment.binding.saveSelectionCta.primaryButton
            // A null text is handed to Sydalio.setText2 as it is.
            Sydalio.setText2(actionButton, text)
        }

        fun refreshResults(
            pagingItems: LazyPagingItems<*>
        ) {
            // Asks the paging source to reload its data from the start.
            pagingItems.refresh()
        }
    }
}
