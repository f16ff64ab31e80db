/*
 * Holds the date picker's state. pickerUiState carries the loading, display and error states, and
 * selectedDate carries the chosen calendar configuration. ExcursionPickerConsumer writes both of
 * these, either directly or through showLoading.
 */
package com.valraren.tda.components.excursions.viewmodels

import androidx.lifecycle.MutableLiveData
import com.valraren.tda.landetec.utils.SingleLiveEvent
import com.valraren.tda.components.excursions.interactors.ExcursionCalendarStore
import com.valraren.tda.components.excursions.models.ExcursionPickerUIState
import com.valraren.tda.components.search.common.utils.datepicker.view.CalendarConfig
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.utils.date.DateUtils
import app.scheduler.SchedulerProvider
import tracking.AnalyticsEventTracker
import app.viewmodel.DisposableViewModel

/**
 * interactor, dateHelper and crashlyticsHandler are not used by the code in this class.
 */
class ExcursionPickerViewModel(
    val interactor: ExcursionCalendarStore,
    val analytics: AnalyticsEventTracker,
    internal val schedulerProvider: SchedulerProvider,
    val dateHelper: DateUtils,
    val crashlyticsHandler: CrashReporter,
) : DisposableViewModel() {

    /**
     * Picker view state representation.
     */
    val pickerUiState = MutableLiveData<ExcursionPickerUIState>()

    /**
     * Notifies any listener of the selected date.
     */
    val selectedDate: SingleLiveEvent<CalendarConfig> = SingleLiveEvent()

    fun showLoading(show: Boolean) {
        // This replaces whatever state was there, so hiding loading after the display state was
        // set would overwrite it with Loading(false).
        pickerUiState.value = ExcursionPickerUIState.Loading(show)
    }
}
