/*
 * Creates ExcursionSearchViewModel for a ViewModelProvider by combining the constructor's
 * dependencies with ones built at call time from static modules, ApiProvider and the app's Room
 * database. One store instance fills three roles. The debounce scheduler is always the computation
 * scheduler, not one taken from the injected SchedulerProvider. A request for any unrelated class
 * ends in an exception.
 */
package com.valraren.tda.components.search.excursion.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import analytics.tracking2.ConfigTracker
import app.excursion.search.ExcursionSearchFormStore
import app.format.DateRangeFormatter
import app.account.di.AccountModule
import app.di2.RepositoryModule
import app.excursion.search.ExcursionSearchDependencies
import app.excursion.search.ExcursionSearchRepository
import app.network.client2.ApiProvider
import app.scheduler.SchedulerProvider
import com.valraren.tda.TdaApplication
import io.reactivex.schedulers.Schedulers
import search.autocomplete.AutocompleteMapperImpl
import search.autocomplete.AutocompleteResources
import com.valraren.core.resources.StringProvider
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.utils.date.DateUtils

/**
 * Holds the injected dependencies, which every create call reuses; the repositories and dependency
 * holders built inside create are new on each call.
 */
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
     * The unchecked cast holds because any class that passes the isAssignableFrom test is the
     * built type or one of its supertypes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only ExcursionSearchViewModel and its supertypes are served; any other class throws.
        if (modelClass.isAssignableFrom(ExcursionSearchViewModel::class.java)) {
            // The factory's constructor names differ from the ViewModel's names. For example,
            // sessionManager goes to crashlyticsHandler and filterMapper goes to
            // dateRangeToTextMapper. The dependencies not passed in are built as
            // ExcursionSearchViewModelFactoryProducer builds them.
            val database = TdaApplication.roomDatabase
            // resultsRepository is passed as locationRepository, as shortlistStore and into
            // ExcursionSearchDependencies, so all three share one store; the form DAO is read from
            // the database twice, once for the repository and once for the dependencies.
            return ExcursionSearchViewModel(
                locationRepository = resultsRepository,
                interactor = ExcursionSearchRepository(ApiProvider.api, database.excursionSearchFormDao()),
                mapper = AutocompleteMapperImpl,
                schedulerProvider = eventBus,
                debounceScheduler = Schedulers.computation(),
                analytics = analytics,
                searchHolidayDestinationInteractor = ExcursionSearchDependencies(
                    AccountModule.createTypedAccountRepository(),
                    AutocompleteResources(stringProvider),
                    RepositoryModule.provideAccountService(),
                    resultsRepository,
                    database.excursionSearchFormDao(),
                    dateUtils
                ),
                crashlyticsHandler = sessionManager,
                shortlistStore = resultsRepository,
                stringProvider = stringProvider,
                routeFactory = routeFactory,
                dateRangeToTextMapper = filterMapper,
                dateUtils = dateUtils
            ) as T
        }
        // Reached for other ViewModel subclasses, or for any class for which the check above is
        // false.
        throw IllegalArgumentException("Unknown ViewModel: $modelClass")
    }
}
