package com.valraren.tda.components.recentlyviewed.excursions

import androidx.lifecycle.MutableLiveData
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporter
import app.scheduler.SchedulerProvider
import app.viewmodel.DisposableViewModel

/**
 * View model holding the recently viewed excursions.
 */
class RecentlyViewedExcursionsViewModel(
    val interactor: RecentlyViewedExcursionsInteractor,
    val schedulerProvider: SchedulerProvider,
    val mapper: RecentlyViewedExcursionMapper,
    val routeFactory: RouteNavigator,
    val state: RecentlyViewedExcursionAnalytics = RecentlyViewedExcursionAnalytics,
    val crashReporter: CrashReporter,
) : DisposableViewModel() {

    /**
     * Holds no value until something sets one, so observers receive nothing before the first list
     * arrives.
     */
    val recentlyViewedExcursions = MutableLiveData<List<RecentlyViewedExcursionUiModel>>()
}
