/*
 * Supplies the factory for the recent searches view model from the search form repository, a
 * default scheduler provider, the application lifecycle observer and a navigator.
 */
package com.valraren.tda.components.search.holiday.form.fragments

import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.components.utils.ApplicationLifecycleHolder
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.HolidayFormType
import searchform.ZendeRaNavigator
import search.viewmodels.RecentSearchesFactory
import routing.IabRoutingModule
import routing.RouteFactoryModule
import app.scheduler.DefaultSchedulerProvider
import app.di3.SearchFormFactory

/**
 * Used by ZendeRaFormFragment as the factoryProducer for HolidayRecentSearchesViewModel, so it
 * runs only when that view model is first created for the fragment.
 */
internal object RecentSearchesViewModelFactory : () -> ViewModelProvider.Factory {
    /**
     * Each call builds a new navigator from fresh RouteFactoryModule and IabRoutingModule objects,
     * with the integer 1 and HolidayFormType.SEARCH.
     */
    override fun invoke(): ViewModelProvider.Factory =
        RecentSearchesFactory(
            repository = SearchFormFactory.provideSearchForm(),
            dataStore = DefaultSchedulerProvider(),
            applicationLifecycleExtensionObserver = ApplicationLifecycleHolder.getApplicationLifecycleObserver(),
            interactor = ZendeRaNavigator(
                RouteFactoryModule.createRouteFactory(),
                IabRoutingModule.provideIabRoute(),
                IabRoutingModule.provideIabNavigator(),
                1,
                HolidayFormType.SEARCH
            )
        )
}
