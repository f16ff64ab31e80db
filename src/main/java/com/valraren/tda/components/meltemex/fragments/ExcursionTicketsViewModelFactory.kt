/*
 * Supplies ExcursionPickerViewModel instances to the ViewModelProvider. The calendar store,
 * analytics tracker, scheduler provider and crash reporter are all injected through the
 * constructor, and the date helper is the DateUtils2 object. Requests for any other class end in
 * an exception.
 */
package com.valraren.tda.components.meltemex.fragments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.scheduler.SchedulerProvider
import tracking.AnalyticsEventTracker
import com.valraren.tda.components.excursions.interactors.ExcursionCalendarStore
import com.valraren.tda.components.excursions.viewmodels.ExcursionPickerViewModel
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.utils.date.DateUtils2

class ExcursionTicketsViewModelFactory(
    private val interactor: ExcursionCalendarStore,
    private val helper: AnalyticsEventTracker,
    private val provider: SchedulerProvider,
    private val authProvider: CrashReporter
) : ViewModelProvider.NewInstanceFactory() {
    /**
     * The same DateUtils2 object is passed to every view model this factory creates.
     */
    private val dateProvider = DateUtils2

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // As with any isAssignableFrom check, a request for a supertype such as ViewModel also
        // gets an ExcursionPickerViewModel.
        if (modelClass.isAssignableFrom(ExcursionPickerViewModel::class.java)) {
            return ExcursionPickerViewModel(
                interactor = interactor,
                analytics = helper,
                schedulerProvider = provider,
                dateHelper = dateProvider,
                crashlyticsHandler = authProvider
            ) as T
        }

        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
