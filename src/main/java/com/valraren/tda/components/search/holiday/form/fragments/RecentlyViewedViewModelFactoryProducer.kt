/*
 * Supplies the factory for the recently viewed holidays view model. It wires a search use case,
 * the shortlist interactor and tracker, routes, a route factory and an EmptyAnalytics instance. A
 * navigation builder is also included, which takes the string provider, the IAB navigator and a
 * QueryParamsFactory.
 */
package com.valraren.tda.components.search.holiday.form.fragments

import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.components.shortlist.navigation.RecentlyViewedNavigationBuilder
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.core.routes.factory.QueryParamsFactory
import telvania.EmptyAnalytics
import routing.IabRoutingModule
import routing.RouteFactoryModule
import app.scheduler.DefaultSchedulerProvider
import app.search.di.SearchDiModule
import shortlist.ShortlistModule
import viewmodel.RecentlyViewedHolidaysViewModelFactory

/**
 * The fragment passes this object as factoryProducer, so it runs only when the recently viewed
 * view model is first created in the fragment's ViewModelStore.
 */
internal object RecentlyViewedViewModelFactoryProducer : () -> ViewModelProvider.Factory {
    /**
     * Every collaborator is created or fetched anew on each call; only what the static modules
     * themselves return may be shared.
     */
    override fun invoke(): ViewModelProvider.Factory =
        RecentlyViewedHolidaysViewModelFactory(
            shortlistNavigation = DefaultSchedulerProvider(),
            holidayRepository = SearchDiModule.provideSearchUseCase(),
            shortlistNavigator = RecentlyViewedNavigationBuilder(
                stringProvider = ResourceHolder.getStringProvider(),
                iabUrlBuilder = IabRoutingModule.provideIabNavigator(),
                prideVoFactory = QueryParamsFactory(),
            ),
            bookingStore = ShortlistModule.shortlistInteractor(),
            recentlyViewedStore = ShortlistModule.shortlistTracker(),
            iabRoutes = IabRoutingModule.provideIabRoute(),
            routeFactory = RouteFactoryModule.createRouteFactory(),
            analyticsRepository = EmptyAnalytics()
        )
}
