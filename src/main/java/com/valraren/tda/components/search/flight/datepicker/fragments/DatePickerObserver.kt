package com.valraren.tda.components.search.flight.datepicker.fragments

import com.sydalio.android.Sydalio
import com.valraren.tda.landetec.base.state.whenState
import com.valraren.tda.landetec.extensions.setErrorVisibility

/**
 *This function will be used to observe the live data values and show it in UI
 */
internal fun FlightDatePickerFragment.observeData(calendarViewModel: FlightDatePickerViewModel) {
    with(calendarViewModel) {
        // Observers are tied to viewLifecycleOwner, so they are removed when the fragment's view
        // is destroyed.
        calendarLiveData.observe(viewLifecycleOwner) { calendarConfiguration ->
            getCalendarView().setCalendarConfiguration(calendarConfiguration)
        }
        saveButtonSubtitleLiveData.observe(viewLifecycleOwner) {
            Sydalio.n(binding.toolbar.toolbarTitle, it)
        }
        enableActionButtonLiveData.observe(viewLifecycleOwner) { isClickable ->
            saveButton.isEnabled = isClickable
        }
        closeLiveData.observe(viewLifecycleOwner) {
            dismiss()
        }
        dismissLiveData.observe(viewLifecycleOwner) {
            dismiss()
        }
        // Only the error state has an effect here: it dismisses the picker. The loading and data
        // states are ignored.
        dataUi.observe(viewLifecycleOwner) { state ->
            whenState(
                state,
                onError = {
                    dismiss()
                },
                onLoading = {

                },
                onData = {

                }
            )
        }
        // The clear-button visibility value drives the season switcher's error visibility.
        clearButtonVisibilityDelegate.observe(viewLifecycleOwner) { isVisible ->
            seasonSwitcher.setErrorVisibility(isVisible)
        }
    }
}
