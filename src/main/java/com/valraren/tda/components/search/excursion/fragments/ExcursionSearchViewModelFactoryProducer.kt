/*
 * Builds the factory that ExcursionSearchViewModel is created through, wiring every collaborator
 * by hand from app-wide providers and the Room database. The only entry point is invoke(), which
 * the dialog calls as ExcursionSearchViewModelFactoryProducer() when it first needs its view
 * model. The object holds no state, so each call assembles a new set of collaborators around one
 * string provider, one date service and one database.
 */
package com.valraren.tda.components.search.excursion.fragments

import analytics.tracking2.ConfigTracker
import androidx.lifecycle.ViewModelProvider
import app.account.di.AccountModule
import app.di2.RepositoryModule
import app.excursion.search.ExcursionSearchDependencies
import app.excursion.search.ExcursionSearchFormInteractorImpl
import app.excursion.search.ExcursionSearchRepository
import app.format.DateRangeFormatter
import app.location.LocationRepositoryProvider
import app.network.client2.ApiProvider
import app.scheduler.DefaultSchedulerProvider
import com.valraren.tda.TdaApplication
import com.valraren.tda.components.search.excursion.viewmodels.ExcursionSearchViewModelFactory
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.utils.date.DateServiceLocator
import io.reactivex.schedulers.Schedulers
import routing.RouteFactoryModule
import search.autocomplete.AutocompleteResources
import shortlist.ShortlistModule

/**
 * Builds the factory of ExcursionSearchViewModel, shared by the excursion search tab
 * (ExcursionSearchFragment) and the place search dialog (ExcursionSearchFragment2). The form
 * store is built the same way as in ExcursionSearchDatePickerDialogFragment, and one instance
 * serves as both the location and the shortlist store.
 */
internal object ExcursionSearchViewModelFactoryProducer : () -> ViewModelProvider.Factory {
    /**
     * Nothing is cached here, so each call builds new store, repository, formatter and factory
     * objects.
     */
    override fun invoke(): ViewModelProvider.Factory {
        // One lookup is shared by the form store, the autocomplete resources, the date-range
        // formatter and the factory, so they all use the same string provider.
        val stringProvider = ResourceHolder.getStringProvider()
        // The same date service reaches the form store, the holiday-destination dependencies, the
        // date-range formatter and the factory.
        val dateUtils = DateServiceLocator.getDateService()
        // Every DAO comes from this one database; excursionSearchFormDao() is requested twice,
        // once for the repository and once for the holiday-destination dependencies.
        val database = TdaApplication.roomDatabase
        // This store is also the fourth argument of ExcursionSearchDependencies, so the
        // destination search reads and writes the same form it does.
        val formStore = ExcursionSearchFormInteractorImpl(
            locationRepository = LocationRepositoryProvider.provideLocationRepository(),
            searchFormDao = database.searchFormDao(),
            locationDao = database.locationDao(),
            dateService = dateUtils,
            excursionResultsDao = database.excursionResultsDao(),
            filtersDao = database.filtersDao(),
            shortlistRepository = ShortlistModule.shortlistRepository(),
            stringProvider = stringProvider
        )
        // ViewModelProvider uses this factory only when the owner has no ExcursionSearchViewModel
        // yet; otherwise the existing one is returned.
        return ExcursionSearchViewModelFactory(
            locationRepository = formStore,
            interactor = ExcursionSearchRepository(
                ApiProvider.api,
                database.excursionSearchFormDao()
            ),
            schedulerProvider = DefaultSchedulerProvider(),
            // Typing is debounced on the computation scheduler, off the main thread.
            debounceScheduler = Schedulers.computation(),
            analytics = ConfigTracker(TdaApplication.appComponent.provideBrazeSdkWrapper()),
            searchHolidayDestinationInteractor = ExcursionSearchDependencies(
                AccountModule.createTypedAccountRepository(),
                AutocompleteResources(stringProvider),
                RepositoryModule.provideAccountService(),
                formStore,
                database.excursionSearchFormDao(),
                dateUtils
            ),
            crashlyticsHandler = CrashReporterProvider.getCrashReporter(),
            shortlistStore = formStore,
            stringProvider = stringProvider,
            routeFactory = RouteFactoryModule.createRouteFactory(),
            dateRangeToTextMapper = DateRangeFormatter(stringProvider, dateUtils),
            dateUtils = dateUtils
        )
    }
}
