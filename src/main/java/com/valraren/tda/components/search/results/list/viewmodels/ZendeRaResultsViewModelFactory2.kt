package com.valraren.tda.components.search.results.list.viewmodels

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import shortlist.analytics.ShortlistAnalytics
import com.valraren.tda.landetec.utils.ExternalIntents
import com.valraren.tda.components.search.results.list.interactors.ZendeRaStateInteractor
import com.valraren.tda.components.search.results.list.mappers.SearchNavigationMapper
import com.valraren.tda.components.search.results.list.pagination.ZendeRaListResultsStateHolder
import com.valraren.tda.components.search.results.list.request.builder.SearchResultsContract
import com.valraren.tda.components.search.results.list.util.PriceToggleResolver
import com.valraren.tda.core.routes.factory.RouteNavigator
import app.mapping2.ShortlistInteractor
import app.scheduler.SchedulerProvider
import telnenia.ZendeRaResultsFetcher
import app.analytics.events2.ContentCardTracker
import app.search.analytics.ZendeRaResultsAnalytics
import zendera.navigation.ZendeRaResultsLauncher

/**
 * Hands every dependency straight to ZendeRaResultsViewModel2 in constructor order, so a new
 * view model parameter needs a matching property and argument here.
 */
class ZendeRaResultsViewModelFactory2(
    val savedArguments: Bundle,
    val paginationHandler: ZendeRaListResultsStateHolder,
    val interactors: ZendeRaStateInteractor,
    val zendeRaResultsLauncher: ZendeRaResultsLauncher,
    val shortlistInteractor: ShortlistInteractor,
    val zendeRaResultsFetcher: ZendeRaResultsFetcher,
    val routeNavigator: RouteNavigator,
    val modelsStrategyHoliday: SearchResultsContract,
    val schedulerProvider: SchedulerProvider,
    val utilities: PriceToggleResolver,
    val shortlistAnalytics: ShortlistAnalytics,
    val zendeRaResultsAnalytics: ZendeRaResultsAnalytics,
    val mappers: SearchNavigationMapper,
    val externalIntents: ExternalIntents,
    val contentCardTracker: ContentCardTracker,
) : ViewModelProvider.Factory {

    /**
     * modelClass is never checked: the unchecked cast always yields a
     * ZendeRaResultsViewModel2, so requesting any other type fails with a ClassCastException
     * where the result is used.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        ZendeRaResultsViewModel2(
            savedArguments,
            paginationHandler,
            interactors,
            zendeRaResultsLauncher,
            shortlistInteractor,
            zendeRaResultsFetcher,
            routeNavigator,
            modelsStrategyHoliday,
            schedulerProvider,
            utilities,
            shortlistAnalytics,
            zendeRaResultsAnalytics,
            mappers,
            externalIntents,
            contentCardTracker
        ) as T
}
