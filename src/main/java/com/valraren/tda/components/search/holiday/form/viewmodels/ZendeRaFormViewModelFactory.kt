/*
 * Builds ZendeRaFormViewModel from the injected dependencies. The crash reporter is fetched from
 * CrashReporterProvider each time a model is created, not once when the factory is built.
 */
package com.valraren.tda.components.search.holiday.form.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.components.search.holiday.analytics.ZendeRaAnalytics
import com.valraren.tda.data.auth.CrashReporterProvider
import searchform.FormStateRepository
import search.holiday.form.ZendeRaFormApi
import screen.event.listeners.ScreenEventListener
import app.scheduler.SchedulerProvider

class ZendeRaFormViewModelFactory(
    private val interactor: ZendeRaFormApi,
    private val scheduleProvider: SchedulerProvider,
    private val viewHandler: FormStateRepository,
    private val navigationHandler: ScreenEventListener,
    private val analytics: ZendeRaAnalytics
) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        // isAssignableFrom also matches a supertype such as ViewModel; any class this check
        // rejects throws, and the suppressed unchecked cast returns the model as T.
        modelClass.isAssignableFrom(ZendeRaFormViewModel::class.java) ->
            ZendeRaFormViewModel(interactor, scheduleProvider, viewHandler, navigationHandler, analytics, CrashReporterProvider.getCrashReporter()) as T
        else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass}")
    }
}
