/*
 * Exposes recently viewed excursions to the screen as LiveData: stored entities from the
 * interactor pass through the shared mapper, via a mapping function in list mode, and are set on
 * the LiveData on threads from the scheduler provider. Each subscription is registered through
 * addDisposable.
 */
package com.valraren.tda.components.recentlyviewed.excursions

import androidx.lifecycle.MutableLiveData
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.data.storage.provider.tables.search.excursions.RecentlyViewedExcursionEntity
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logSingleErrors
import io.reactivex.functions.Function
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
     * Stays unset until the first successful load; each later success replaces the whole list.
     */
    val recentlyViewedExcursions = MutableLiveData<List<RecentlyViewedExcursionUiModel>>()

    /**
     * Reads the stored recently viewed excursions into [recentlyViewedExcursions]. A failed read is
     * logged and leaves the list as it was.
     */
    @Suppress("UNCHECKED_CAST")
    fun loadRecentlyViewed() {
        // Mode 0 makes the function cast its input to an entity list; the outer cast only restates
        // the input and output types so map accepts it.
        addDisposable(
            interactor.getRecentlyViewed()
                .map(ExcursionMappingFunction(this, 0) as Function<List<RecentlyViewedExcursionEntity>, List<RecentlyViewedExcursionUiModel>>)
                .logSingleErrors(crashReporter)
                .applySingleSchedulers(schedulerProvider)
                .subscribe({ recentlyViewedExcursions.value = it }, { })
        )
    }
}
