/*
 * Builds ExcursionDatePickerViewModel for ViewModelProvider. It uses the injected collaborators,
 * adds NavigationTracker for analytics and looks up a date service when the view model is created;
 * any other requested class is rejected.
 */
package com.valraren.tda.components.search.excursion.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import analytics.tracking2.NavigationTracker
import app.date.selection.DateSelectionBase
import app.excursion.search.ExcursionSearchFormStore
import app.scheduler.SchedulerProvider
import com.valraren.core.resources.StringProvider
import com.valraren.tda.components.search.common.utils.datepicker.view.CalendarConfigFactory
import com.valraren.utils.date.DateServiceLocator

class ExcursionDatePickerViewModelFactory(
    private val interactor: ExcursionSearchFormStore,
    private val datePickerConfigBuilder: CalendarConfigFactory,
    private val calendarMode: DateSelectionBase,
    private val schedulerProvider: SchedulerProvider,
    private val stringProvider: StringProvider,
) : ViewModelProvider.Factory {

    /**
     * This refers to NavigationTracker itself, so every view model from this factory gets the same
     * tracker reference.
     */
    private val dateSelectionAnalytics = NavigationTracker

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts this view model class or any supertype of it, such as
        // ViewModel, and the unchecked cast to T relies on that. DateServiceLocator is queried
        // again on each create call.
        if (modelClass.isAssignableFrom(ExcursionDatePickerViewModel::class.java)) {
            return ExcursionDatePickerViewModel(
                interactor,
                datePickerConfigBuilder,
                calendarMode,
                schedulerProvider,
                stringProvider,
                dateSelectionAnalytics,
                DateServiceLocator.getDateService()
            ) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel: $modelClass")
        }
    }
}
