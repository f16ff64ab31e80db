/*
 * Builds DatePickerViewModel for ViewModelProvider from injected collaborators, adding the crash
 * reporter from CrashReporterProvider at creation time rather than through the constructor.
 */
package com.valraren.tda.components.search.holiday.datepicker.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.scheduler.SchedulerProvider
import appcontext.TimeProvider
import com.valraren.tda.components.search.common.utils.datepicker.view.CalendarConfigFactory
import com.valraren.tda.data.auth.CrashReporterProvider
import holiday.search.analytics.DateAwareAnalytics
import brilevex.ZendeRaDependencies

class DatePickerViewModelFactory(
    private val requestHelper: ZendeRaDependencies,
    private val analytics: DateAwareAnalytics,
    private val schedulerProvider: SchedulerProvider,
    private val calendarViewConfigBuilder: CalendarConfigFactory,
    private val timeProvider: TimeProvider,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts DatePickerViewModel or any supertype of it, which is why the
        // unchecked cast to T holds.
        if (modelClass.isAssignableFrom(DatePickerViewModel::class.java)) {
            val viewModel = DatePickerViewModel(
                requestHelper,
                analytics,
                schedulerProvider,
                calendarViewConfigBuilder,
                timeProvider,
                CrashReporterProvider.getCrashReporter(),
            )
            return viewModel as T
        } else {
            // Any other class fails at once, so a factory wired to the wrong view model shows up
            // at creation.
            throw IllegalArgumentException("Unexpected ViewModel class")
        }
    }
}
