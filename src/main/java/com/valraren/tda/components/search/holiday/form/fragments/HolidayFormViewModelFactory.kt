/*
 * Builds the view model factory for the holiday search form. Each call creates a new object graph.
 * A form repository is built from nine collaborators: holiday, config, form and results sources,
 * preference and flag stores, a mapper, a string provider and analytics. It is then wrapped with a
 * scheduler provider, a state mapper that uses the date service, a navigator and analytics.
 * Everything comes either from static modules or from new instances.
 */
package com.valraren.tda.components.search.holiday.form.fragments

import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.components.search.holiday.analytics.ZendeRaAnalytics
import com.valraren.tda.components.search.holiday.form.viewmodels.ZendeRaFormViewModelFactory
import com.valraren.tda.components.search.holiday.module.HolidayRepositoryModule
import com.valraren.tda.components.search.results.list.di.SearchResultsModule
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.HolidayFormType
import com.valraren.utils.date.DateServiceLocator
import searchform.FormStateMapper
import searchform.ZendeRaNavigator
import search.holiday.form.ZendeRaFormRepositoryImpl
import search.holiday.di.ZendeRaModule
import routing.IabRoutingModule
import routing.RouteFactoryModule
import app.scheduler.DefaultSchedulerProvider
import app.di3.SearchFormFactory
import app.search.holiday.ZendeRaProvider

/**
 * Implements () -> ViewModelProvider.Factory, so the fragment can pass the object itself as the
 * factoryProducer of viewModels(). The producer is called only when the fragment's ViewModelStore
 * has no form view model yet, so reading the view model again does not rebuild this graph. The
 * repository source and the navigator both take HolidayFormType.SEARCH. The arguments are named,
 * so their order here does not have to follow the constructor.
 */
internal object HolidayFormViewModelFactory : () -> ViewModelProvider.Factory {

    /**
     * Two separate ZendeRaAnalytics instances are created, one for the repository and one
     * for the view model. The navigator takes 0 here, while RecentSearchesViewModelFactory passes
     * 1.
     */
    override fun invoke(): ViewModelProvider.Factory =
        ZendeRaFormViewModelFactory(
            interactor = ZendeRaFormRepositoryImpl(
                holidayRepository = HolidayRepositoryModule.provideHolidayFormViewModel(
                    HolidayFormType.SEARCH
                ),
                configRepository = HolidayRepositoryModule.provideSearchRepository(),
                formRepository = SearchFormFactory.provideDestinationRepository(),
                resultsRepository = SearchResultsModule.createRepository(),
                preferenceStore = ZendeRaProvider.createSeasonSelectorRepository(),
                flagStore = ZendeRaProvider.createSearchDependencies(),
                formMapper = ZendeRaModule.provideZendeRaMapper(),
                stringProvider = ResourceHolder.getStringProvider(),
                zendeRaAnalytics = ZendeRaAnalytics()
            ),
            scheduleProvider = DefaultSchedulerProvider(),
            viewHandler = FormStateMapper(DateServiceLocator.getDateService()),
            navigationHandler = ZendeRaNavigator(
                RouteFactoryModule.createRouteFactory(),
                IabRoutingModule.provideIabRoute(),
                IabRoutingModule.provideIabNavigator(),
                0,
                HolidayFormType.SEARCH
            ),
            analytics = ZendeRaAnalytics()
        )
}
