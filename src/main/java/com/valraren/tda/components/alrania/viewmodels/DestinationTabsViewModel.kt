/*
 * Loads the destination tabs once at construction and again on each retry, using an Rx Single that
 * fetches a booking, resolves it through AlraNiaFunction and maps the result to a
 * DestinationsUiModel. On success, it publishes ContentUiState on the inherited stateLiveData and
 * the model on tabsLiveData. A no-connection error publishes a retryable error whose action runs
 * the load again, and any other error navigates through routeFactory instead.
 */
package com.valraren.tda.components.alrania.viewmodels

import androidx.lifecycle.MutableLiveData
import app.analytics.explore.ExploreAnalytics
import app.destination.welcome.AlraNiaFunction
import app.destination.welcome.AlraNiaInteractor
import app.destinations.model.DestinationsUiModel
import app.destinations.query.DestinationsQueryBundle
import app.dispatch4.TaggedDispatcher
import app.network.error.isNoConnection
import app.scheduler.SchedulerProvider
import com.valraren.tda.landetec.base.state.UiState.ContentUiState
import com.valraren.tda.landetec.base.state.UiState.ErrorUiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.trackSingleState
import com.valraren.tda.components.alrania.mappers.content.ui.DestinationTabsUiMapper
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.core.routes.iab.IabUrlFormatter
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * ViewModel that unifies the logic regards the Destinations tabs
 */
class DestinationTabsViewModel(
    bundle: DestinationsQueryBundle,
    private val repository: AlraNiaInteractor,
    internal val tabsMapper: DestinationTabsUiMapper,
    schedulerProvider: SchedulerProvider,
    routeFactory: RouteNavigator,
    private val destinationId: String?,
    internal val analytics: ExploreAnalytics,
    uriHelper: IabUrlFormatter,
    iabBuilder: IabBuilder
) : DestinationBaseViewModel(bundle, routeFactory, schedulerProvider, uriHelper, iabBuilder) {

    /**
     * Written only on success, so observers keep the last loaded tabs through a retryable error.
     */
    val tabsLiveData = MutableLiveData<DestinationsUiModel>()

    init {
        // Loading starts as soon as the ViewModel is built, so views only need to observe the
        // LiveData.
        loadTabs()
    }

    /**
     * RetryAction calls this again, and each call starts a fresh fetch and adds a new
     * subscription.
     */
    fun loadTabs() {
        // The booking from fetchBooking is chained through AlraNiaFunction, keyed by the
        // bundle's destinationId, before mapping. TaggedDispatcher tag 16 builds the tabs.
        @Suppress("UNCHECKED_CAST")
        val disposable = repository
            .fetchBooking(destinationId)
            .flatMap(AlraNiaFunction(bundle.destinationId, repository) as Function<Any, SingleSource<Any>>)
            .map { TaggedDispatcher(this, 16).apply(it) as DestinationsUiModel }
            .applySingleSchedulers(schedulerProvider)
            .trackSingleState(stateLiveData)
            .subscribe(
                {
                    // The state is set before the tabs, so content mode is already published when
                    // the model arrives.
                    stateLiveData.value = ContentUiState
                    tabsLiveData.value = it
                },
                {
                    // Only lost connectivity is offered as a retry, and every other failure goes
                    // to routeFactory.openTabWithState with this instance's destinationId.
                    if (it.isNoConnection()) {
                        stateLiveData.value =
                            ErrorUiState(errorState = ErrorState.RetryableError(retryAction = RetryAction(this)))
                    } else {
                        routeFactory.openTabWithState(0, "", true, destinationId)
                    }
                }
            )
        // Kept in the inherited compositeDisposable so the subscription can be disposed together
        // with the others.
        compositeDisposable.add(disposable)
    }
}
