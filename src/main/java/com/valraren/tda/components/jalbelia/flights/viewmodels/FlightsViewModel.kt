/*
 * Loads and shows one tab's flight cards page by page. load stores the pager's result callback,
 * sets page 1 when no config exists and notifies the pager's config listener; this class is such a
 * listener. In onConfigChanged, page 1 is served from init data and later pages are fetched from
 * the repository while the page number stays within maxPage. Each result has its selected card
 * marked, goes through showCards, updates maxPage and reaches the pager's result callback, while
 * uiState carries the loading, content and error states. Every subscription is added to
 * disposables.
 */
package com.valraren.tda.components.jalbelia.flights.viewmodels

import androidx.lifecycle.MutableLiveData

import app.branerix.selection.ErrorStateMapper
import app.holidays.config.PriceFormatter
import app.scheduler.SchedulerProvider
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.logSingleErrors
import com.valraren.tda.components.jalbelia.uimodels.BaseJalbeLiaSectionCardUiModel
import com.valraren.tda.core.paging.PageConfig
import com.valraren.tda.core.paging.PageLoader
import com.valraren.tda.core.paging.PagedResultHolder
import com.valraren.tda.data.auth.CrashReporter
import app.branerix.flights.FlightOptionsMapper
import app.viewmodel.DisposableViewModel
import app.network.error.asNetworkError
import jalbelia.events.JalbeLiaSectionConsumer
import jalbelia.events.JalbeLiaSectionSource
import jalbelia.pagination.JalbeLiaPager

import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

internal class FlightsViewModel(
    val schedulerProvider: SchedulerProvider,
    val interactor: FlightOptionsMapper,
    val pagingRepository: PagedResultHolder<BaseJalbeLiaSectionCardUiModel>,
    val pageManager: JalbeLiaPager,
    val mapper: ErrorStateMapper,
    val cardMapper: PriceFormatter,
    val braneRixFlightSelectedItemPublisher: JalbeLiaSectionConsumer,
    val braneRixFlightSelectedItemSubscriber: JalbeLiaSectionSource,
    val braneRixFlightOptionsInitData: BraneRixFlightsForSingleTabInitData,
    val authData: CrashReporter,
) :
    DisposableViewModel(),
    PageLoader<BaseJalbeLiaSectionCardUiModel>,
    JalbeLiaPager.PageConfigListener {

    /**
     * This class never writes contentLoaded; FlightsPagingCallback sets it after a card selection.
     */
    val contentLoaded = MutableLiveData<Boolean>()
    /**
     * It is assigned through value in the subscribe callbacks and through postValue at
     * subscription time.
     */
    val uiState = MutableLiveData<UiState>()

    /**
     * Calling load again keeps the existing config and announces it again, so it reloads the
     * current page, not page 1. If the pager has no config listener, nothing loads.
     */
    override fun load(
        resultCallback: PagedResultHolder.ResultCallback<BaseJalbeLiaSectionCardUiModel>,
    ) {
        pageManager.apply {
            this.resultCallback = resultCallback
            if (pageConfig == null) {
                pageConfig = PageConfig(1)
            }
            pageConfigListener?.onConfigChanged(pageConfig!!)
        }
    }

    /**
     * The selected card and currency are read from init data at call time, so the cards follow any
     * change to selectedItem.
     */
    fun showCards(cards: List<BaseJalbeLiaSectionCardUiModel>) {
        cardMapper.refreshCards(
            jalbeLiaSectionCardUiModels = cards,
            selectedModel = braneRixFlightOptionsInitData.selectedItem,
            currency = braneRixFlightOptionsInitData.currency,
        )
    }

    /**
     * Page 1 never calls the network; any other page number goes to the repository.
     */
    override fun onConfigChanged(pageConfig: PageConfig) {
        when (pageConfig.pageNumber) {
            1 -> {
                // Single.just emits the stored list itself, so doOnSuccess marks selection on
                // those same card objects before they are shown.
                Single.just(braneRixFlightOptionsInitData.listOfFlightsForFirstPage)
                    .doOnSuccess { cards ->
                        cards.forEach {
                            it.selected =
                                it.elementId == braneRixFlightOptionsInitData.selectedItem.elementId
                        }
                    }
                    .logSingleErrors(authData)
                    .applySingleSchedulers(schedulerProvider)
                    .subscribeBy(
                        onSuccess = {
                            pageManager.maxPage = braneRixFlightOptionsInitData.numOfPages

                            if (it.isNotEmpty()) {
                                // For example, three stored cards with numOfPages 4 set maxPage to
                                // 4, then the three are shown and passed to the callback; an empty
                                // list gives a DataError instead.
                                uiState.value = UiState.ContentUiState

                                showCards(it)
                                pageManager.resultCallback?.onResult(
                                    results = it,
                                    state = pageManager,
                                )
                            } else {
                                uiState.value = UiState.ErrorUiState(ErrorState.DataError(null))
                            }
                        },
                        onError = {
                            val errorState = ErrorState.NetworkFailure(it.asNetworkError())
                            mapper.postError(it, errorState, uiState)
                        },
                    ).addTo(disposables)
            }
            else -> {
                // The check reads the pager's stored config, while the request uses the page
                // number passed in. For example, with maxPage 3 a config for page 4 does nothing,
                // and the !! throws if the pager's config is null.
                if (pageManager.pageConfig?.pageNumber!! <= pageManager.maxPage) {
                    // Building the Single starts no request; it runs on subscribe below.
                    // The stored package gives the start date; the tab date, page and page size
                    // select the page of options, mapped with the selected card's id.
                    val repository = interactor.repository
                    val request = repository.getStoredPackage()
                        .flatMap { selection ->
                            repository.requestWithIds(
                                selection.currentConfiguration.packageInfo.departureIsoDate,
                                braneRixFlightOptionsInitData.isoDateForTab,
                                pageConfig.pageNumber,
                                braneRixFlightOptionsInitData.numOfResultsPerPage,
                            )
                        }
                        .map { response ->
                            interactor.mapFlightOptions(response, braneRixFlightOptionsInitData.selectedItem.elementId)
                        }

                    // doOnSubscribe posts the loading state as soon as the subscription starts,
                    // before any result arrives.
                    request
                        .logSingleErrors(authData)
                        .applySingleSchedulers(schedulerProvider)
                        .doOnSubscribe { uiState.postValue(UiState.PaginationLoadingUiState()) }
                        .subscribeBy(
                            onSuccess = {
                                val tabContainer =
                                    it.tabContainers
                                        .firstOrNull { tabContainer ->
                                            tabContainer.tab.isoDate == braneRixFlightOptionsInitData.isoDateForTab
                                        }
                                if (tabContainer == null) {
                                    // A response without this tab's container counts as an
                                    // UnknownError, just like a failed request.
                                    mapper.postError(
                                        throwable = Throwable("Error empty tabContainer"),
                                        state = ErrorState.UnknownError(),
                                        liveData = uiState,
                                    )
                                } else {
                                    uiState.value = UiState.ContentUiState
                                    showCards(tabContainer.listOfFlights)
                                    pageManager.apply {
                                        // maxPage is refreshed from each response, so the server's
                                        // latest page count limits the next page check.
                                        maxPage = tabContainer.tab.numberOfPages
                                        resultCallback?.onResult(
                                            results = tabContainer.listOfFlights,
                                            state = this,
                                        )
                                    }
                                }
                            },
                            onError = {
                                mapper.postError(
                                    throwable = it,
                                    state = ErrorState.UnknownError(),
                                    liveData = uiState,
                                )
                            },
                        ).addTo(disposables)
                }
            }
        }
    }
}
