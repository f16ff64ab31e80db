/*
 * Applies observed values to the views of an ExcursionDatePickerFragment. Picker UI states show or
 * hide the progress bar, show an error empty state or dismiss the fragment, and calendar
 * configurations go to the calendar view. Each value is cast unchecked to the type its kind
 * expects, so an instance registered with the wrong kind throws ClassCastException on its first
 * update.
 */
package com.valraren.tda.components.meltemex.fragments

import androidx.lifecycle.Observer
import app.viewconfig.EmptyStateViewConfig
import com.valraren.tda.R
import com.valraren.tda.components.excursions.models.ExcursionPickerUIState
import com.valraren.tda.components.search.common.utils.datepicker.view.CalendarConfig

// Kind 0 observes the picker UI state; any other kind observes the calendar configuration.
class FragmentObserver(
    private val fragment: ExcursionDatePickerFragment,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // A null value fails this cast and throws before any branch runs.
                when (val state = value as ExcursionPickerUIState) {
                    is ExcursionPickerUIState.Loading -> {
                        if (state.isLoading) {
                            fragment.progressBar.show()
                        } else {
                            fragment.progressBar.hide()
                        }
                    }
                    is ExcursionPickerUIState.ErrorUIState -> {
                        state.errorState
                        // Shows an empty state that has only a title: the generic unknown-error
                        // string, resolved through the fragment's string provider.
                        fragment.binding.emptyStateView.bindConfig(
                            EmptyStateViewConfig(
                                titleText = fragment.getStringProvider().getString(R.string.core_error_unknown_title),
                            )
                        )
                    }
                    is ExcursionPickerUIState.DisplayDataUIState -> {
                        // When data arrives, this branch only hides the progress bar and updates
                        // no other view.
                        fragment.progressBar.hide()
                    }
                    is ExcursionPickerUIState.DismissUiState -> {
                        fragment.dismiss()
                    }
                    else -> {
                        // Any state that the branches above do not match also closes the fragment.
                        fragment.dismiss()
                    }
                }
            }
            else -> {
                // Every kind other than 0 expects a CalendarConfig here, and a null value fails
                // this cast.
                fragment.calendarView.setConfig(value as CalendarConfig)
            }
        }
    }
}
