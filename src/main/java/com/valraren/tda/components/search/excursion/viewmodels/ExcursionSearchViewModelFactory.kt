/*
 * Supplies ViewModelProvider with ExcursionSearchViewModel instances by passing its injected
 * dependencies, plus a fixed autocomplete mapper, into that constructor. create checks the
 * requested class first and throws for anything it cannot satisfy.
 */
package com.valraren.tda.components.search.excursion.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import search.autocomplete.AutocompleteMapper
import search.autocomplete.AutocompleteMapperImpl
import com.valraren.tda.data.auth.CrashReporter
import app.excursion.search.ExcursionSearchDependencies
import app.excursion.search.ExcursionSearchSource
import io.reactivex.Scheduler
import app.excursion.search.ExcursionSearchFormStore
import app.scheduler.SchedulerProvider
import analytics.tracking2.ConfigTracker
import app.excursion.search.ExcursionSearchFormStore as ShortlistFormStore
import app.format.DateRangeFormatter
import com.valraren.core.resources.StringProvider
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.utils.date.DateUtils

/**
 * locationRepository and shortlistStore have the same type through an import alias, yet they are
 * separate parameters, so the caller decides whether they are one store or two.
 */
class ExcursionSearchViewModelFactory(
    private val locationRepository: ExcursionSearchFormStore,
    private val interactor: ExcursionSearchSource,
    private val schedulerProvider: SchedulerProvider,
    private val debounceScheduler: Scheduler,
    private val analytics: ConfigTracker,
    private val searchHolidayDestinationInteractor: ExcursionSearchDependencies,
    private val crashlyticsHandler: CrashReporter,
    private val shortlistStore: ShortlistFormStore,
    private val stringProvider: StringProvider,
    private val routeFactory: RouteNavigator,
    private val dateRangeToTextMapper: DateRangeFormatter,
    private val dateUtils: DateUtils,
) : ViewModelProvider.Factory {

    /**
     * AutocompleteMapperImpl is used as a value, so every view model this factory creates receives
     * that same instance.
     */
    private val mapper: AutocompleteMapper = AutocompleteMapperImpl

    /**
     * isAssignableFrom holds when modelClass is ExcursionSearchViewModel or one of its supertypes,
     * so a request for ViewModel itself also gets an ExcursionSearchViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>) =
        if (modelClass.isAssignableFrom(ExcursionSearchViewModel::class.java)) {
            // Generic erasure means the cast to T is not checked at runtime; only the
            // isAssignableFrom test above makes the result match T.
            @Suppress("UNCHECKED_CAST")
            ExcursionSearchViewModel(
                locationRepository = locationRepository,
                interactor = interactor,
                mapper = mapper,
                schedulerProvider = schedulerProvider,
                debounceScheduler = debounceScheduler,
                analytics = analytics,
                searchHolidayDestinationInteractor = searchHolidayDestinationInteractor,
                crashlyticsHandler = crashlyticsHandler,
                shortlistStore = shortlistStore,
                stringProvider = stringProvider,
                routeFactory = routeFactory,
                dateRangeToTextMapper = dateRangeToTextMapper,
                dateUtils = dateUtils
            ) as T
        } else {
            // Any other requested class, such as an unrelated view model, ends here, and the
            // message names it.
            throw IllegalArgumentException("Unknown ViewModel: $modelClass")
        }
}
