/*
 * Drives the flight-search form screen. loadInitialData attaches the saved latest search and the
 * module config as sources of flightSearch and configState. User actions then either search
 * through the repository or build a deeplink that opens in the in-app browser. flightSearch is
 * also a source of three pair mediators, each combined with one of the flags showError, showRetry
 * and showDialog. Rx subscriptions are collected in disposables, and submitSearch and
 * onSearchClicked do nothing while flightSearch holds no value.
 */
package com.valraren.tda.components.search.flight.form.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.TdaConsumers
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.landetec.extensions.subscribeCompletableWithScheduler
import com.valraren.tda.landetec.utils.SingleLiveEvent
import com.valraren.tda.components.search.flight.common.mappers.FlightSearchUrlMapper
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchLatestFormEntity
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import app.error.ErrorUiState
import search.flight.util.FlightSearchHelper
import app.analytics.flightonly.FlightOnlyTracker
import search.flight.data.FlightSearchRepository
import app.search.holiday.SeasonSelectorWrapper
import io.reactivex.Completable
import io.reactivex.Single
import app.network.error.isNoConnection
import app.network.error.isNoContent
import app.scheduler.SchedulerProvider
import app.viewmodel.DisposableViewModel

class FlightSearchViewModel(
    val interactor: FlightSearchRepository,
    val routeFactory: RouteNavigator,
    val schedulerProvider: SchedulerProvider,
    val mapper: FlightSearchHelper,
    val analytics: FlightOnlyTracker,
    val initData: FlightSearchViewModelInitData,
    val flightSearchResultUrlBuilder: FlightSearchUrlMapper,
    val iabBuilder: IabBuilder,
    val stringProvider: StringProvider,
    val crashlyticsHandler: CrashReporter,
) : DisposableViewModel() {

    /**
     * One-shot events; lastSearch receives the form that was actually searched, either after
     * repository success or just before the deeplink opens.
     */
    val lastSearch = SingleLiveEvent<FlightSearchLatestFormEntity>()
    val searchId = SingleLiveEvent<String>()
    val isLoading = SingleLiveEvent<Boolean>()
    /**
     * Set to ContentUiState by loadInitialData and retrySearch, and to an ErrorUiState only by
     * handleError.
     */
    val state = MutableLiveData<UiState>()
    /**
     * searchPairState, retryState and dialogState each merge flightSearch with one flag through
     * FormViewModelObserver instances registered in init.
     */
    val searchPairState =
        MediatorLiveData<Pair<FlightSearchLatestFormEntity, Boolean>>()
    val showError = MutableLiveData<Boolean>()
    val retryState = MediatorLiveData<Pair<FlightSearchLatestFormEntity, Boolean>>()
    val showRetry = MutableLiveData<Boolean>()
    val dialogState =
        MediatorLiveData<Pair<FlightSearchLatestFormEntity, Boolean>>()
    val showDialog = MutableLiveData<Boolean>()
    val flightSearch = MediatorLiveData<FlightSearchLatestFormEntity>()
    val configState = MediatorLiveData<SeasonSelectorWrapper>()

    /**
     * The flags start false; submitSearch sets all three back to false, while executeSearch and
     * onSearchClicked set all three to true together.
     */
    init {
        showError.value = false
        showRetry.value = false
        showDialog.value = false
        // Each mediator gets flightSearch plus its own flag, under distinct observer ids 0 to 5;
        // ids 6 and 7 are used in loadInitialData.
        searchPairState.addSource(flightSearch, FormViewModelObserver(this, 0))
        searchPairState.addSource(showError, FormViewModelObserver(this, 1))
        retryState.addSource(flightSearch, FormViewModelObserver(this, 2))
        retryState.addSource(showRetry, FormViewModelObserver(this, 3))
        dialogState.addSource(flightSearch, FormViewModelObserver(this, 4))
        dialogState.addSource(showDialog, FormViewModelObserver(this, 5))
    }

    /**
     * Requests the repository configuration; dispatcher 2 runs on subscribe, 3 on success and 4 on
     * error, after logSingleErrors and applySingleSchedulers.
     */
    fun fetchRecentSearches() {
        disposables.add(
            interactor.loadConfiguration()
                .logSingleErrors(crashlyticsHandler)
                .applySingleSchedulers(schedulerProvider)
                .doOnSubscribe(FormViewModelDispatcher(this, 2))
                .subscribe(
                    FormViewModelDispatcher(this, 3),
                    FormViewModelDispatcher(this, 4)
                )
        )
    }

    /**
     * Tracks clearSearch with the one-way flag, writes the form's defaults over the stored row,
     * then clears all three flags.
     */
    fun submitSearch() {
        flightSearch.value?.let { search ->
            analytics.trackEvent(AnalyticsEvents.clearSearch, search.oneWay)
            // The defaults take the stored search's row, so the upsert overwrites it.
            val storageEntity = mapper.toStorageModel(search.defaultConfigurations).apply { rowId = search.rowId }
            // Completable.fromAction defers the DAO upsert until the extension subscribes to it.
            addDisposableUnchecked(
                Completable.fromAction { interactor.dataSource.formDao.upsertSearch(storageEntity) }
                    .subscribeCompletableWithScheduler(schedulerProvider)
            )
            showError.value = false
            showRetry.value = false
            showDialog.value = false
        }
    }

    /**
     * Replays the recent search at position index in the list.
     */
    fun executeSearch(
        flightSearchEntitySingle: Single<FlightSearchLatestFormEntity>,
        removeFlightRecentSearch: Completable,
        index: Int,
        selectedSearchId: String,
        isSearchInvalid: Boolean
    ) {
        // Records the list position under previousFlight; for index 2 the extra data is
        // previousFlight to 2.
        analytics.extraData = mapOf(previousFlight to index)
        analytics.sendEvent(AnalyticsEvents.flightPreviousSearch)

        // An invalid search loads nothing and raises all three flags at once.
        if (isSearchInvalid) {
            showError.value = true
            showRetry.value = true
            showDialog.value = true
        } else {
            // With needToRequestDeeplink the stored entity is sent through searchFlights; consumer
            // id 0 receives the result, and the error handler receives the removal Completable
            // plus all original arguments.
            if (initData.needToRequestDeeplink) {
                disposables.add(
                    flightSearchEntitySingle.flatMap { interactor.searchFlights(it) }
                        .logSingleErrors(crashlyticsHandler)
                        .applySingleSchedulers(schedulerProvider)
                        .subscribe(
                            FormSearchSelectionConsumer(this, index, selectedSearchId, 0),
                            RemoveRecentSearchErrorHandler(
                                this,
                                removeFlightRecentSearch,
                                flightSearchEntitySingle,
                                index,
                                selectedSearchId,
                                isSearchInvalid
                            )
                        )
                )
            } else {
                // Without it, the stored entity itself goes to consumer id 1 and errors go to the
                // shared consumeOnError.
                disposables.add(
                    flightSearchEntitySingle
                        .logSingleErrors(crashlyticsHandler)
                        .applySingleSchedulers(schedulerProvider)
                        .subscribe(
                            FormSearchSelectionConsumer(this, index, selectedSearchId, 1),
                            TdaConsumers.consumeOnError
                        )
                )
            }
        }
    }

    /**
     * Tracks the submit with the one-way flag and the origin airport name, which may be null.
     */
    fun onSearchClicked() {
        flightSearch.value?.let { search ->
            analytics.trackEventWithDestination(
                AnalyticsEvents.submitFlightOnly, search.oneWay, search.flightFrom?.airportName
            )
            // Both airports must be set and mapper.isSearchValid must pass; any other case falls
            // through to the three flags below.
            if (search.flightFrom != null && search.flightTo != null && mapper.isSearchValid(search)) {
                // lastSearch is set in doOnSuccess, so it changes only when the repository search
                // succeeds, before dispatcher 0 gets the result; failures go to dispatcher 1.
                if (initData.needToRequestDeeplink) {
                    disposables.add(
                        interactor.searchFlights(search)
                            .logSingleErrors(crashlyticsHandler)
                            .applySingleSchedulers(schedulerProvider)
                            .doOnSuccess { lastSearch.value = search }
                            .subscribe(
                                FormViewModelDispatcher(this, 0),
                                FormViewModelDispatcher(this, 1)
                            )
                    )
                    // The returns keep a successful path from also reaching the error flags.
                    return
                }
                // Without the deeplink request, the URL is built locally from the form and its
                // default configuration and opened immediately.
                lastSearch.value = search
                openIabUrl(flightSearchResultUrlBuilder.toDeepLink(search, search.defaultConfigurations))
                return
            }
            // Incomplete or invalid search: show the error views
            showError.value = true
            showRetry.value = true
            showDialog.value = true
        }
    }

    /**
     * Marks loading, attaches both observed streams, then switches to content at once without
     * waiting for either stream to emit.
     */
    fun loadInitialData() {
        isLoading.value = true
        flightSearch.addSource(
            interactor.dataSource.formDao.observeLatestSearch(),
            FormViewModelObserver(this, 6)
        )

        // The config key is read from a string resource, so the module name comes from resources.
        configState.addSource(
            interactor.configStore.observeConfig(
                interactor.stringProvider.getString(R.string.module_config_name_flight_search)
            ),
            FormViewModelObserver(this, 7)
        )
        state.value = UiState.ContentUiState
    }

    /**
     * The in-app browser link is titled with the flights panel string and uses the GET action.
     */
    fun openIabUrl(url: String) {
        val iabDeeplink = iabBuilder.buildIab(
            url = url,
            title = stringProvider.getString(R.string.search_panel_flights_title),
            action = "GET"
        )
        routeFactory.openInAppBrowser(iabDeeplink, null)
    }

    fun handleError(it: Throwable, errorState: ErrorUiState) {
        when {
            // Only no-connection and no-content errors show the caller's error state; any other
            // error resets the form to its defaults through submitSearch and sets the error state
            // to Hidden.
            it.isNoConnection() || it.isNoContent() -> state.value =
                UiState.ErrorUiState(errorState)
            else -> {
                submitSearch()
                state.value = UiState.ErrorUiState(ErrorUiState.Hidden())
            }
        }
    }

    /**
     * Retry of the error state: the content comes back and the current form is searched again.
     */
    fun retrySearch() {
        state.value = UiState.ContentUiState
        // If the form is still incomplete or invalid, onSearchClicked raises the three flags
        // again.
        onSearchClicked()
    }

    /**
     * Dismiss of the error state: leaves the form screen.
     */
    fun navigateBack() {
        routeFactory.goBack()
    }

    companion object {
        /**
         * Analytics extra-data key for the selected recent search's position.
         */
        private const val previousFlight = "previousFlight"
    }
}
