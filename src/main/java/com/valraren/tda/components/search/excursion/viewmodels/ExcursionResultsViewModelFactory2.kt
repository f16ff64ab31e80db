/*
 * Creates ExcursionResultsViewModel for ViewModelProvider. It passes the sixteen injected
 * dependencies together with a PromotionRepository instance and a filters interactor from
 * FiltersFactory. It extends NewInstanceFactory but overrides create, so only this one class can
 * be built, and requests for any other class throw IllegalArgumentException.
 */
package com.valraren.tda.components.search.excursion.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.components.excursions.interactors.ExcursionResultsInteractor
import com.valraren.tda.components.recentlyviewed.excursions.RecentlyViewedExcursionsInteractor
import com.valraren.tda.components.excursions.repository.ExcursionSortingOptionsRepository
import com.valraren.tda.components.excursions.mappers.ExcursionListMapper
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.components.excursions.repository.BookedExcursionRepository
import tracking.ShortlistAnalytics
import promotion.PromotionRepositoryImpl
import promotion.PromotionRepository
import com.valraren.tda.components.shortlist.repository.ExcursionShortlistRepository
import com.valraren.tda.components.excursions.mappers.ExcursionMapperDependencies
import braze.ContentCardSource
import app.analytics.events2.ContentCardTracker
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.components.search.excursion.paging.ExcursionResultsFlowProvider
import com.valraren.tda.components.search.excursion.paging.ExcursionResultsModelEditor
import app.dispatch5.DispatcherProvider
import com.valraren.tda.components.filters.FiltersFactory

class ExcursionResultsViewModelFactory2(
    private val excursionsInteractor: ExcursionResultsInteractor,
    private val recentlyViewedExcursions: RecentlyViewedExcursionsInteractor,
    private val excursionsRepository: ExcursionSortingOptionsRepository,
    private val excursionsMapper: ExcursionListMapper,
    private val routeFactory: RouteNavigator,
    private val excursionsDataSource: BookedExcursionRepository,
    private val dispatchers: ShortlistAnalytics,
    private val shortlistRepository: ExcursionShortlistRepository,
    private val filterHolder: ExcursionResultsData,
    private val excursionsDetailsMapper: ExcursionMapperDependencies,
    private val appboyContentCardObserver: ContentCardSource,
    private val trackingService: ContentCardTracker,
    private val authSession: CrashReporter,
    private val pagingSourceFactory: ExcursionResultsFlowProvider,
    private val pager: ExcursionResultsModelEditor,
    private val preferences: DispatcherProvider,
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * This is read once when the factory is built, so every view model this factory creates gets
     * the same PromotionRepository reference.
     */
    private val analytics: PromotionRepository = PromotionRepositoryImpl.instance

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This is true for ExcursionResultsViewModel or any of its supertypes, such as ViewModel,
        // and that is what makes the unchecked cast to T hold.
        return if (modelClass.isAssignableFrom(ExcursionResultsViewModel::class.java)) {
            // The eighteen arguments are positional and must follow the constructor's order:
            // analytics goes eighth, between dispatchers and shortlistRepository, and the filters
            // interactor goes eleventh, after filterHolder.
            // FiltersFactory.createFiltersInteractor() is called on each create instead of being
            // stored in the factory.
            ExcursionResultsViewModel(
                excursionsInteractor,
                recentlyViewedExcursions,
                excursionsRepository,
                excursionsMapper,
                routeFactory,
                excursionsDataSource,
                dispatchers,
                analytics,
                shortlistRepository,
                filterHolder,
                FiltersFactory.createFiltersInteractor(),
                excursionsDetailsMapper,
                appboyContentCardObserver,
                trackingService,
                authSession,
                pagingSourceFactory,
                pager,
                preferences,
            ) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}
