/*
 * VeldeLixTabViewModel loads the search tabs once and exposes them through tabs, with uiState
 * carrying load and error states. loadTabs starts a performance trace, then either runs the chain
 * token → repository tabs → default position → tab types, or stops the trace as loadedCache when
 * tabs are already held. selectTabPosition saves the chosen position to shared preferences and
 * opens browser tabs marked open-direct in the in-app browser. The subscription is kept in the
 * inherited disposables.
 */
package com.valraren.tda.components.veldelix.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valraren.core.resources.StringProvider
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.landetec.extensions.trackSingleState
import com.valraren.tda.landetec.utils.SingleLiveEvent
import com.valraren.tda.components.veldelix.model.SearchTabs
import com.valraren.tda.components.excursions.models.VeldeLixModelTabType
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.dataingestion.performance.PerformanceAttributeName
import com.valraren.tda.dataingestion.performance.PerformanceTraceName
import com.valraren.tda.dataingestion.performance.PerformanceTracer
import io.reactivex.Single
import io.reactivex.functions.Function
import analytics.events.AnalyticsEvent
import app.di4.VeldeLixTabStore
import app.scheduler.SchedulerProvider
import app.session2.SessionStorage
import app.state.holders.StringProviderHolder
import app.viewmodel.DisposableViewModel
import search.tabs.SearchTabsGate
import search.tabs.SearchTabsRepository
import kotlinx.coroutines.launch

class VeldeLixTabViewModel(
    val veldeLixInteractor: SearchTabsGate,
    val searchTabsRepository: SearchTabsRepository,
    val routeFactory: RouteNavigator,
    val iabBuilder: IabBuilder,
    val schedulerProvider: SchedulerProvider,
    val countryProvider: SessionStorage,
    val stringProvider: StringProvider,
    internal val preferences: VeldeLixTabStore,
    internal val analytics: AnalyticsEvent,
    val tabsUiMapper: StringProviderHolder,
    val crashlyticsHandler: CrashReporter,
    val performanceTracker: PerformanceTracer
) : DisposableViewModel() {

    /**
     * tabs stays null until the first successful load, and loadTabs uses that null as its only
     * guard against loading again.
     */
    internal val tabs = MutableLiveData<List<VeldeLixModelTabType>>()
    /**
     * Starts at 0 and is overwritten by the kind 0 callback with the index of the default top
     * panel entry.
     */
    var selectedTabPosition = 0
    /**
     * Read by the kind 0 callback as the first argument of getSearchTabs.
     */
    var bookingType: String? = null
    val uiState = SingleLiveEvent<UiState>()

    /**
     * VeldeLixCallback is typed Any to Any?, so it is cast to the stream's real types.
     */
    @Suppress("UNCHECKED_CAST")
    fun loadTabs(targetUrl: String?) {
        // The trace starts on every call. The error consumer and the cached branch below each stop
        // it.
        performanceTracker.startTrace(searchTrace)

        if (tabs.value == null) {
            // This must run before subscribing because the kind 0 flatMap step reads it.
            bookingType = countryProvider.getUserId()
            // Each step gets its own callback instance; they share no state except this view
            // model.
            val disposable = veldeLixInteractor.fetchUserToken()
                .flatMap(VeldeLixCallback(this, 0) as Function<String, Single<SearchTabs>>)
                .doOnSuccess(VeldeLixCallback(this, 0))
                .map(VeldeLixCallback(this, 1) as Function<SearchTabs, List<VeldeLixModelTabType>>)
                .logSingleErrors(crashlyticsHandler)
                .applySingleSchedulers(schedulerProvider)
                .trackSingleState(uiState)
                .subscribe(
                    { result ->
                        // A link to one of the tabs opens on it: its position is stored before the
                        // pager is set up from the tabs.
                        result.indexOfFirst { it.deepLink == targetUrl }.takeIf { it != -1 }?.let(::selectTabPosition)
                        // This is assigned after the target link's position is stored, so during
                        // that first call tabs.value is still null and no open-direct browser tab
                        // is launched.
                        tabs.value = result
                    },
                    VeldeLixCallback(this, 1)
                )
            disposables.add(disposable)
        } else {
            performanceTracker.stopTraceWithAttribute(
                searchTrace,
                PerformanceAttributeName.STATUS,
                "loadedCache"
            )
        }
    }

    /**
     * Once tabs are loaded, position must lie within the list, or get throws
     * IndexOutOfBoundsException.
     */
    fun selectTabPosition(position: Int) {
        val sharedPreferences = preferences.context.applicationContext
            .getSharedPreferences("book_holiday_prefs", Context.MODE_PRIVATE)
        // apply() writes the value to disk asynchronously.
        sharedPreferences.edit().putInt("selected_book_holiday_tab_position", position).apply()
        (tabs.value?.get(position) as? VeldeLixModelTabType.VeldeLixBrowserTab)
            ?.takeIf { it.isOpenDirect }
            ?.let { tab ->
                viewModelScope.launch {
                    // Runs in viewModelScope, so the launch is cancelled once the view model is
                    // cleared.
                    routeFactory.openInAppBrowserWithId(
                        iabBuilder.buildIab(url = tab.deepLink),
                        null
                    )
                }
            }
    }

	companion object {

	    /**
	     * Both this class and VeldeLixCallback start and stop this one trace name.
	     */
	    val searchTrace = PerformanceTraceName.SEARCH_LOAD
	}
}
