/*
 * Creates FlightSearchViewModel for ViewModelProvider by passing the ten dependencies it holds
 * straight into the constructor, in the same order.
 */
package com.valraren.tda.components.search.flight.form.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.core.resources.StringProvider
import com.valraren.tda.components.search.flight.common.mappers.FlightSearchUrlMapper
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.data.auth.CrashReporter
import search.flight.util.FlightSearchHelper
import app.analytics.flightonly.FlightOnlyTracker
import search.flight.data.FlightSearchRepository
import app.scheduler.SchedulerProvider

class FlightSearchViewModelFactory(
    val interactor: FlightSearchRepository,
    val routeFactory: RouteNavigator,
    val schedulerProvider: SchedulerProvider,
    val mapper: FlightSearchHelper,
    val analytics: FlightOnlyTracker,
    val initData: FlightSearchViewModelInitData,
    val flightSearchResultUrlBuilder: FlightSearchUrlMapper,
    val iabBuilder: IabBuilder,
    val stringProvider: StringProvider,
    val crashlyticsHandler: CrashReporter,
) : ViewModelProvider.Factory {

    /**
     * Every call builds a fresh view model that shares these same dependency instances, including
     * one initData, so all view models created by this factory take the same deeplink branch.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return FlightSearchViewModel(
            interactor,
            routeFactory,
            schedulerProvider,
            mapper,
            analytics,
            initData,
            flightSearchResultUrlBuilder,
            iabBuilder,
            stringProvider,
            crashlyticsHandler
        ) as T
    }
}
