/*
 * Creates ZendeRaMapResultsViewModel for a ViewModelProvider from the injected dependencies,
 * adding the shared SearchResultsDefaults object as the mapper argument. The parameters are
 * forwarded in the view model's constructor order. The renamed ones, detailsLauncherInteractor,
 * shortListInteractor and priceTypeHelper, fill the launcher, shortlist and list util slots.
 */
package com.valraren.tda.components.search.results.map.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.core.resources.StringProvider
import com.valraren.tda.components.search.results.list.request.builder.SearchResultsContract
import com.valraren.tda.components.search.results.list.util.PriceToggleResolver
import zendera.navigation.ZendeRaResultsLauncher
import app.filters.analytics.FilterAnalyticsEvent
import app.search.results.SearchResultsHolder
import vq.SearchResultsDefaults
import app.scheduler.SchedulerProvider
import shortlist.analytics.ShortlistAnalytics
import app.mapping2.ShortlistInteractor

@Suppress("LongParameterList")
class ZendeRaMapViewModelFactory2(
    val interactor: SearchResultsHolder,
    val detailsLauncherInteractor: ZendeRaResultsLauncher,
    val shortListInteractor: ShortlistInteractor,
    val modelsStrategyHoliday: SearchResultsContract,
    val analytics: FilterAnalyticsEvent,
    val priceTypeHelper: PriceToggleResolver,
    val shortListAnalytics: ShortlistAnalytics,
    val stringProvider: StringProvider,
    val schedulerProvider: SchedulerProvider
) : ViewModelProvider.Factory {

    /**
     * Every view model this factory creates gets this same SearchResultsDefaults object.
     */
    val viewModelMapper = SearchResultsDefaults

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ZendeRaMapResultsViewModel(
            interactor,
            viewModelMapper,
            detailsLauncherInteractor,
            shortListInteractor,
            modelsStrategyHoliday,
            analytics,
            priceTypeHelper,
            shortListAnalytics,
            stringProvider,
            schedulerProvider
        ) as T
    }
}
