/*
 * Pushes LiveData values from the date picker view model into the fragment's views. One class
 * serves both streams, and the constructor's mode decides how each value is read. As a view state,
 * it drives the empty state, the season switcher, the calendar and the progress bar. As an event,
 * only dismissal has any effect.
 */
package com.valraren.tda.components.search.holiday.datepicker.fragments

import androidx.lifecycle.Observer
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.extensions.setErrorVisibility
import com.valraren.tda.landetec.extensions.setProgressVisible
import com.valraren.tda.components.search.holiday.datepicker.viewmodel.DatePickerEvent
import com.valraren.tda.components.search.holiday.datepicker.viewmodel.DatePickerViewState

/** Observes the view state when [mode] is 0 and the one-off events otherwise. */
class StateObserver(
    private val fragment: ZendeRaDatePickerFragment,
    private val mode: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                // A null state or any unlisted state does nothing, while a non-null value of
                // another type throws ClassCastException. LaunchCalendar and Idle set the same
                // three views in opposite ways.
                when (val state = value as DatePickerViewState?) {
                    is DatePickerViewState.LaunchCalendar -> {
                        fragment.showEmptyState(false)
                        fragment.seasonSwitcher.setErrorVisibility(state.showSeasonSwitcher)
                        fragment.calendarView.setupCalendar(state.viewConfig)
                    }
                    DatePickerViewState.Idle -> {
                        fragment.showEmptyState(true)
                        fragment.seasonSwitcher.setErrorVisibility(false)
                        fragment.calendarView.hide()
                    }
                    is DatePickerViewState.ShowLoading -> fragment.binding.progressBar.setProgressVisible(state.show)
                    else -> Unit
                }
            }
            else -> {
                // Any event other than Dismissed, including null, is ignored.
                val event = value as DatePickerEvent?
                if (event == DatePickerEvent.Dismissed) {
                    fragment.dismiss()
                }
            }
        }
    }
}
