/*
 * Builds FiltersViewModel instances for ViewModelProvider, passing its own dependencies plus the
 * FilterStateHelper object as the mapper.
 */
package com.valraren.tda.components.filters

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.scheduler.SchedulerProvider
import app.search.analytics.FilterAnalytics
import com.valraren.tda.data.auth.CrashReporter

class FiltersViewModelFactory(
    val interactor: FiltersInteractor,
    val schedulerProvider: SchedulerProvider,
    val analytics: FilterAnalytics,
    val crashlyticsHandler: CrashReporter
) : ViewModelProvider.Factory {

    /**
     * The same FilterStateHelper object is passed to every view model this factory creates.
     */
    val uiFilterModelMapper: FilterStateHelper = FilterStateHelper

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also holds for supertypes such as ViewModel, which then get a
        // FiltersViewModel; any other class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(FiltersViewModel::class.java)) {
            return FiltersViewModel(
                interactor, schedulerProvider,
                uiFilterModelMapper, analytics, crashlyticsHandler
            ) as T
        }
        throw IllegalArgumentException("Can not create view model for: $modelClass")
    }
}
