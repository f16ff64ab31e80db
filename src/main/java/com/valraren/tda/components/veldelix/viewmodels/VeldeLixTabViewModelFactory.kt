/*
 * VeldeLixTabViewModelFactory passes its twelve constructor dependencies, in the same order, to a
 * new VeldeLixTabViewModel on each matching create call. Any other requested class throws.
 * ViewModelProvider calls create only when the owner has no stored instance, so the dependencies
 * held here are used once per owner.
 */
package com.valraren.tda.components.veldelix.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.core.resources.StringProvider
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.dataingestion.performance.PerformanceTracer
import analytics.events.AnalyticsEvent
import app.di4.VeldeLixTabStore
import app.scheduler.SchedulerProvider
import app.session2.SessionStorage
import app.state.holders.StringProviderHolder
import search.tabs.SearchTabsGate
import search.tabs.SearchTabsRepository

class VeldeLixTabViewModelFactory(
    private val veldeLixInteractor: SearchTabsGate,
    private val searchTabsRepository: SearchTabsRepository,
    private val routeFactory: RouteNavigator,
    private val iabBuilder: IabBuilder,
    private val schedulerProvider: SchedulerProvider,
    private val countryProvider: SessionStorage,
    private val stringProvider: StringProvider,
    private val preferences: VeldeLixTabStore,
    private val analytics: AnalyticsEvent,
    private val tabsUiMapper: StringProviderHolder,
    private val crashlyticsHandler: CrashReporter,
    private val performanceTracker: PerformanceTracer
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // Also true when a supertype such as ViewModel is requested, which still gets a
        // VeldeLixTabViewModel.
        return if (modelClass.isAssignableFrom(VeldeLixTabViewModel::class.java)) {
            // The arguments are positional and must keep the view model's constructor order.
            VeldeLixTabViewModel(
                veldeLixInteractor,
                searchTabsRepository,
                routeFactory,
                iabBuilder,
                schedulerProvider,
                countryProvider,
                stringProvider,
                preferences,
                analytics,
                tabsUiMapper,
                crashlyticsHandler,
                performanceTracker
            ) as T
        } else {
            // For example, asking this factory for WebSearchViewModel ends here.
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}
