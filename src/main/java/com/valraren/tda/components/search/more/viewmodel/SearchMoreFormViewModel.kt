/*
 * Loads the entries of the search "more" tab and publishes each stage of the load through events.
 * loadTabs fetches a string through fetchUserToken and passes it to SearchMoreHandler, which
 * fetches the search tabs and maps the more-tab entries to SearchMoreItemUiModel. The handlers
 * then post Loading(true) on subscribe, MoreItems on success and Idle on error. itemClicked
 * records the tapped title for analytics and opens the entry's target in an in-app browser.
 */
package com.valraren.tda.components.search.more.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel.DisposableViewModel
import app.scheduler.SchedulerProvider
import app.country3.CountryState
import app.resources2.StringProviderHolder
import app.analytics8.AnalyticsSupport
import app.search.more.SearchMoreState
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.components.search.excursion.viewmodels.ExcursionSearchRunnable
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import io.reactivex.Single
import io.reactivex.functions.Function
import kotlinx.coroutines.launch
import search.tabs.SearchTabsGate

class SearchMoreFormViewModel(
    val veldeLixInteractor: SearchTabsGate,
    val searchMoreFormRepository: CountryState,
    val schedulerProvider: SchedulerProvider,
    val uiMapper: StringProviderHolder,
    val routeFactory: RouteNavigator,
    val iabBuilder: IabBuilder,
    val analytics: AnalyticsSupport
) : DisposableViewModel() {

    /**
     * Holds the latest state only; postEvent uses setValue, which LiveData allows only on the main
     * thread.
     */
    val events = MutableLiveData<SearchMoreState>()

    @Suppress("UNCHECKED_CAST")
    fun loadTabs() {
        // The subscription is handed to addDisposable rather than dropped, so the base class keeps
        // a handle on it.
        addDisposable(
            veldeLixInteractor.fetchUserToken()
                .flatMap(SearchMoreHandler(this, 0) as Function<Any, Single<Any>>)
                .map(SearchMoreHandler(this, 1))
                .applySingleSchedulers(schedulerProvider)
                .doOnSubscribe(SearchMoreHandler(this, 0))
                .doFinally(ExcursionSearchRunnable(this, 9))
                .subscribe(SearchMoreHandler(this, 1), SearchMoreHandler(this, 2))
        )
    }

    fun itemClicked(target: String, title: String) {
        viewModelScope.launch {
            // The context data is set before trackEvent so the tracked event carries the tapped
            // option's title.
            analytics.contextData = mapOf("moreTapsOption" to title)
            analytics.trackEvent(
                eventName = AnalyticsEvents.moreTabsPage
            )
            // The target string is used directly as the URL of the in-app browser.
            routeFactory.openInAppBrowserWithId(iabBuilder.buildIab(url = target), null)
        }
    }

    fun postEvent(state: SearchMoreState) {
        events.value = state
    }
}
