package com.valraren.tda.components.search.excursion.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import analytics.tracking2.ConfigTracker
import app.excursion.search.ExcursionSearchFormStore
import app.format.DateRangeFormatter
import app.scheduler.SchedulerProvider
import com.valraren.core.resources.StringProvider
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.utils.date.DateUtils

class ExcursionResultsViewModelFactory(
    private val resultsRepository: ExcursionSearchFormStore,
    private val eventBus: SchedulerProvider,
    private val stringProvider: StringProvider,
    private val routeFactory: RouteNavigator,
    private val analytics: ConfigTracker,
    private val filterMapper: DateRangeFormatter,
    private val dateUtils: DateUtils,
    private val sessionManager: CrashReporter
) : ViewModelProvider.Factory {

    /**
     * The cast is guarded by the isAssignableFrom check.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only ExcursionResultsViewModel and its supertypes are served; any other class throws.
        if (modelClass.isAssignableFrom(ExcursionResultsViewModel::class.java)) {
            // The factory's constructor names differ from the ViewModel's names. For example,
            // sessionManager goes to crashlyticsHandler and filterMapper goes to
            // dateRangeFormatter.
            return ExcursionResultsViewModel(
                excursionSearchFormStore = resultsRepository,
                eventBus = eventBus,
                stringProvider = stringProvider,
                routeFactory = routeFactory,
                analytics = analytics,
                dateRangeFormatter = filterMapper,
                dateUtils = dateUtils,
                crashlyticsHandler = sessionManager
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel: $modelClass")
    }
}
