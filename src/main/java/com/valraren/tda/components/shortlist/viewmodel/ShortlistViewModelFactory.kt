/*
 * Creates ShortlistViewModel instances for the ViewModelProvider framework. Only four values come
 * from the caller: the repository, a source string used as the default toolbar title, the
 * shortlist type and an analytics object. Every other dependency is fetched from module objects
 * and service locators at the moment create runs.
 */
package com.valraren.tda.components.shortlist.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di2.SettingsRepositoryModule
import app.details.DetailsTextHelper
import app.recentlyviewed.model.DateHolder
import app.recentlyviewed.model.RecentlyViewedDependencies
import app.scheduler.DefaultSchedulerProvider
import app.search.di.SearchDiModule
import app.timeformat.RelativeTimeFormatter
import com.valraren.tda.landetec.utils.IntentsFactory
import com.valraren.tda.components.recentlyviewed.excursions.RecentlyViewedExcursionsProvider
import com.valraren.tda.components.shortlist.ShortlistType
import com.valraren.tda.components.shortlist.repository.ShortlistRepository
import com.valraren.tda.components.shorturl.ShortUrlRepositoryHolder
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.data.auth.CrashReporterProvider
import com.valraren.utils.date.DateServiceLocator
import com.valraren.utils.date.TuiDateFormat
import routing.IabRoutingModule
import routing.RouteFactoryModule
import shortlist.ShortlistModule
import tracking.ShortlistAnalytics

/**
 * The unchecked-cast warning is suppressed for the whole class because create returns a
 * ShortlistViewModel cast to the caller's generic T.
 */
@Suppress("UNCHECKED_CAST")
class ShortlistViewModelFactory(
    private val repository: ShortlistRepository,
    private val source: String,
    private val type: ShortlistType,
    private val timeProvider: ShortlistAnalytics
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * ViewModelProvider calls this only when its store has no view model for the key yet, so the
     * constructor values apply to that first creation.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom is true when modelClass is ShortlistViewModel or one of its supertypes,
        // such as ViewModel, so the cast to T below holds.
        if (modelClass.isAssignableFrom(ShortlistViewModel::class.java)) {
            // The constructor's timeProvider is passed as excursionsAnalytics, while
            // shortlistAnalytics comes from ShortlistModule, so the two analytics parameters have
            // separate sources.
            return ShortlistViewModel(
                shortlistAnalytics = ShortlistModule.shortlistTracker(),
                routeFactory = RouteFactoryModule.createRouteFactory(),
                detailsTextHelper = DetailsTextHelper(
                    stringProvider = ResourceHolder.getStringProvider(),
                    dateHelper = DateServiceLocator.getDateService(),
                    formatter = RelativeTimeFormatter(
                        dateService = DateServiceLocator.getDateService(),
                        stringProvider = ResourceHolder.getStringProvider(),
                        rules = ShortlistModule.timeFormatters,
                        defaultTimeFormatter = TuiDateFormat.FORMAT_TUI_DATE_PICKER
                    )
                ),
                shortlistRepository = repository,
                holidayRepository = ShortlistModule.shortlistInteractor(),
                accountRepository = SettingsRepositoryModule.provideSettingsRepository(),
                schedulers = DefaultSchedulerProvider(),
                stringProvider = ResourceHolder.getStringProvider(),
                iabNavigator = IabRoutingModule.provideIabNavigator(),
                shortUrlRepository = ShortUrlRepositoryHolder.getShortUrlRepository(),
                externalIntents = IntentsFactory.createExternalIntents(),
                shortlistNavigator = ShortlistModule.shortlistNavigation(),
                defaultToolbarTitle = source,
                shortlistType = type,
                recentlyViewedTracker = RecentlyViewedDependencies(
                    RecentlyViewedExcursionsProvider.createInteractor(),
                    SearchDiModule.provideSearchUseCase(),
                    DateHolder(DateServiceLocator.getDateService())
                ),
                excursionsAnalytics = timeProvider,
                userSession = CrashReporterProvider.getCrashReporter()
            ) as T
        } else {
            // Any other class is rejected rather than created through NewInstanceFactory's default
            // no-argument path.
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}
