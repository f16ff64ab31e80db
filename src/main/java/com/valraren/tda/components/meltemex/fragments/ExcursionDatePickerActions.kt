package com.valraren.tda.components.meltemex.fragments

import com.valraren.tda.components.excursions.models.ExcursionPickerUIState
import com.valraren.tda.components.excursions.viewmodels.ExcursionPickerConsumer
import com.valraren.tda.components.excursions.viewmodels.ExcursionPickerViewModel
import com.valraren.tda.landetec.extensions.applyCompletableSchedulers
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logCompletableErrors
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.components.search.common.utils.datepicker.view.CalendarConfig
import com.valraren.utils.date.TuiDateFormat
import java.util.Date

/**
 * Loads the calendar of [excursionId]. Loading is shown while the request runs; the calendar is
 * then published through selectedDate and the data state, or the error state is set.
 */
fun ExcursionPickerViewModel.getCalendarState(excursionId: String) {
    addDisposable(
        interactor.getCalendarState(excursionId)
            .map { it as CalendarConfig }
            .logSingleErrors(crashlyticsHandler)
            .applySingleSchedulers(schedulerProvider)
            .doOnSubscribe(ExcursionPickerConsumer(this, 0))
            .doOnSuccess(ExcursionPickerConsumer(this, 2))
            .doOnError(ExcursionPickerConsumer(this, 3))
            .subscribe(ExcursionPickerConsumer(this, 4), ExcursionPickerConsumer(this, 5))
    )
}

/**
 * Stores the tapped [date] for [excursionId] and tracks it; once stored the picker is dismissed.
 * A failed save sets the error state.
 */
fun ExcursionPickerViewModel.dateSelected(excursionId: String, date: Date) {
    dateHelper.formatWithPattern(date, TuiDateFormat.FORMAT_DATE)?.let { analytics.trackDate(it) }
    addDisposable(
        interactor.saveSelectedDate(excursionId, date)
            .logCompletableErrors(crashlyticsHandler)
            .applyCompletableSchedulers(schedulerProvider)
            .doOnSubscribe(ExcursionPickerConsumer(this, 1))
            .doOnTerminate { showLoading(false) }
            .subscribe({ pickerUiState.value = ExcursionPickerUIState.DismissUiState }, ExcursionPickerConsumer(this, 5))
    )
}

/**
 * Tracks the opening of the calendar as a Bookflow screen of the Excursions section.
 */
fun ExcursionPickerViewModel.sendCalendarOpenedAnalytics() {
    analytics.trackScreen(CALENDAR_SCREEN_NAME)
    analytics.trackScreenView(CALENDAR_SCREEN_NAME, "Bookflow", "Excursions")
}

private const val CALENDAR_SCREEN_NAME = "meltemex_calendar"
