/*
 * Builds SearchMoreFormViewModel for a ViewModelProvider, keeping the seven dependencies that view
 * model needs. create passes each of them by name into a new view model, so the factory must be
 * given everything up front. Only this one view model type can be built, and any other request
 * fails.
 */
package com.valraren.tda.components.search.more.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.scheduler.SchedulerProvider
import app.country3.CountryState
import app.resources2.StringProviderHolder
import app.analytics8.AnalyticsSupport
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import search.tabs.SearchTabsGate

class SearchMoreFormViewModelFactory(
    val veldeLixInteractor: SearchTabsGate,
    val searchMoreFormRepository: CountryState,
    val schedulerProvider: SchedulerProvider,
    val uiMapper: StringProviderHolder,
    val routeFactory: RouteNavigator,
    val iabBuilder: IabBuilder,
    val analytics: AnalyticsSupport
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype, such as ViewModel itself, and
        // returns this view model for it.
        if (modelClass.isAssignableFrom(SearchMoreFormViewModel::class.java)) {
            return SearchMoreFormViewModel(
                veldeLixInteractor = veldeLixInteractor,
                searchMoreFormRepository = searchMoreFormRepository,
                schedulerProvider = schedulerProvider,
                uiMapper = uiMapper,
                routeFactory = routeFactory,
                iabBuilder = iabBuilder,
                analytics = analytics
            ) as T
        }
        // Any class this view model cannot be assigned to ends here with an exception.
        throw IllegalArgumentException("Unknown ViewModel: $modelClass")
    }
}
