package com.valraren.tda.components.search.flight.datepicker.fragments

import com.sydalio.android.Sydalio
import com.valraren.tda.landetec.base.state.whenState
import com.valraren.tda.landetec.extensions.setErrorVisibility
import app.search.datepicker.DatePickerViewModel

/**
 *This function will be used to observe the live data values and show it in UI
 */
internal fun FlightDatePickerFragment.observeData(calendarViewModel: DatePickerViewModel) {
    with(calendarViewModel) {
        // Observers are tied to viewLifecycleOwner, so they are removed when the fragment's view
        // is destroyed.
        calendarViewConfig.observe(viewLifecycleOwner) { calendarConfiguration ->
            calendarView.setConfig(calendarConfiguration)
        }
        titleText.observe(viewLifecycleOwner) {
            Sydalio.setText2(binding.toolbar.toolbarTitle, it)
        }
        doneEnabled.observe(viewLifecycleOwner) { isClickable ->
            saveButton.isEnabled = isClickable
        }
        // Only the error and dismiss (idle) states have an effect here: both dismiss the picker. The
        // loading and data states are ignored.
        viewState.observe(viewLifecycleOwner) { state ->
            state.whenState(
                onError = {
                    dismiss()
                },
                onLoading = {

                },
                onDisplayData = {

                },
                onDismiss = {
                    dismiss()
                }
            )
        }
        // The season selector status drives the season switcher's error visibility.
        modeSource.observe(viewLifecycleOwner) { isVisible ->
            seasonSwitcher.setErrorVisibility(isVisible)
        }
    }
}
