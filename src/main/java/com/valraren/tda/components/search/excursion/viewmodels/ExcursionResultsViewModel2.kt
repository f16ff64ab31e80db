/*
 * Runs an excursion search results screen: on creation it loads the search data, the sorting
 * options and the filters, saves the promo code, and starts coroutines that follow filter
 * selection, stored filters, content cards and the shortlist. Screen state is exposed through
 * state flows for sorting, search state and cards, a channel for shortlist additions and a
 * LiveData for no-results events. Several long-running tasks are handed to continuation helpers
 * that take this instance and read its internal fields. User taps open details after saving a
 * recently viewed entry or toggle shortlist membership. Network errors are turned into a
 * SearchState, some carrying retry or filter-reset callbacks.
 */
package com.valraren.tda.components.search.excursion.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valraren.network.models.error.NetworkError
import com.valraren.tda.components.excursions.adapters.model.BaseExcursionsCardUIModel
import com.valraren.tda.components.excursions.adapters.model.ExcursionsCardUIModel
import com.valraren.tda.components.excursions.extra.ExcursionsFragmentExtras
import com.valraren.tda.components.excursions.interactors.ExcursionResultsInteractor
import com.valraren.tda.components.excursions.mappers.ExcursionListMapper
import com.valraren.tda.components.excursions.mappers.ExcursionMapperDependencies
import com.valraren.tda.components.excursions.repository.BookedExcursionRepository
import com.valraren.tda.components.excursions.repository.ExcursionSortingOptionsRepository
import com.valraren.tda.components.filters.FilterEventBus
import com.valraren.tda.components.filters.FilterEventSource
import com.valraren.tda.components.filters.FiltersInteractor
import com.valraren.tda.components.recentlyviewed.excursions.RecentlyViewedExcursionDto
import com.valraren.tda.components.recentlyviewed.excursions.RecentlyViewedExcursionsInteractor
import com.valraren.tda.components.search.excursion.paging.ExcursionResultsFlowProvider
import com.valraren.tda.components.search.excursion.paging.ExcursionResultsModelEditor
import com.valraren.tda.components.shortlist.repository.ExcursionShortlistRepository
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.auth.CrashReporter
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistExcursionEntity
import app.analytics.events2.ContentCardTracker
import app.excursion.model.ExcursionSortingOption
import com.valraren.tda.ui.results.SortingItemUiModel
import app.dispatch5.DispatcherProvider
import app.search.state2.SearchState
import app.search.state2.SortingResultsState
import app.viewmodel.DisposableViewModel
import braze.ContentCardSource
import braze.findCardByScreen
import com.valraren.tda.R
import promotion.Promotion
import promotion.PromotionRepository
import tracking.ShortlistAnalytics
import com.valraren.database.tables.search.filters.FiltersEntity
import com.valraren.tda.data.storage.provider.tables.search.excursions.RecentlyViewedExcursionEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.await
import com.valraren.network.models.response.excursions.list.ExcursionsFiltersResponse
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection
import com.valraren.tda.components.search.excursion.viewmodels.fetchInitialData as fetchSearchData

/** Factories, fragments and coroutines refer to this view model as ExcursionResultsViewModel. */
typealias ExcursionResultsViewModel = ExcursionResultsViewModel2

/**
 * Every dependency except promotionRepository is kept as an internal property so the helpers given
 * this instance can reach it; promotionRepository is used only once, in init.
 */
@Suppress("LongParameterList")
class ExcursionResultsViewModel2(
    internal val excursionResultsInteractor: ExcursionResultsInteractor,
    internal val recentlyViewedExcursionsInteractor: RecentlyViewedExcursionsInteractor,
    internal val excursionSortingOptionsRepository: ExcursionSortingOptionsRepository,
    internal val excursionResultsMapper: ExcursionListMapper,
    internal val routeFactory: RouteNavigator,
    internal val bookedExcursionsRepository: BookedExcursionRepository,
    internal val excursionAnalytics: ShortlistAnalytics,
    promotionRepository: PromotionRepository,
    internal val excursionShortlistRepository: ExcursionShortlistRepository,
    internal val excursionResultsData: ExcursionResultsData,
    internal val filtersRepository: FiltersInteractor,
    internal val excursionsBookingMapper: ExcursionMapperDependencies,
    internal val appboyContentCardObserver: ContentCardSource,
    internal val brazeContentCardAnalytics: ContentCardTracker,
    internal val crashlyticsHandler: CrashReporter,
    internal val excursionResultsPagingSource: ExcursionResultsFlowProvider,
    internal val pagingSourceModelManager: ExcursionResultsModelEditor,
    internal val dispatcherProvider: DispatcherProvider
) : DisposableViewModel() {

    /**
     * Set directly to DateUtils2 rather than passed in through the constructor.
     */
    val dateUtils: com.valraren.utils.date.DateUtils = com.valraren.utils.date.DateUtils2

    /**
     * Sorting state is null until init runs, then NoSortingOptions, and it becomes SortingData
     * only if the options load; a failed fetch leaves NoSortingOptions in place.
     */
    val uiEffects = MutableStateFlow<SortingResultsState?>(null)
    /**
     * Receives one Unit after each successful shortlist addition; a default Channel has no buffer,
     * so trySend drops the signal when no collector is waiting at that moment.
     */
    val eventChannel = Channel<Unit>()
    /**
     * Set by handleNetworkError; no other code here writes it, so it stays null until the first
     * handled error.
     */
    val resultState = MutableStateFlow<SearchState?>(null)
    val pendingActions = MutableStateFlow<FiltersState?>(null)

    /**
     * Lazy, so the recently viewed query is only built when the flow is first read.
     */
    val recentlyViewedFlow by lazy { initRecentlyViewedFlow() }
    val filterSummary by lazy { initFilterSummary() }

    /**
     * Refers to the single FilterEventBus object, so every instance shares the same event source.
     */
    val filterState: FilterEventSource = FilterEventBus

    /**
     * Fired once after each initial fetch and by several error callbacks; LiveData value must be
     * set on the main thread, which viewModelScope provides here.
     */
    val noResultsEvent = MutableLiveData<Unit>()

    /**
     * Null until written elsewhere; handleNetworkError reads it to tell whether any real excursion
     * card is on screen.
     */
    val excursionCards = MutableStateFlow<List<BaseExcursionsCardUIModel>?>(null)

    /**
     * The stored recently viewed excursions, read once when the flow is collected.
     */
    private fun initRecentlyViewedFlow(): Flow<List<RecentlyViewedExcursionEntity>> =
        recentlyViewedExcursionsInteractor.getRecentlyViewed().toFlowable().asFlow()

    /**
     * The stored filters of this search's excursion type, null until filters are saved.
     */
    private fun initFilterSummary(): Flow<FiltersEntity?> =
        filtersRepository.observeFilters(excursionResultsData.excursionType).flowOn(Dispatchers.Default)

    /**
     * Each task gets its own coroutine so a long-running collector cannot hold up the others.
     * viewModelScope starts on Main.immediate, so fetchInitialData runs at once up to its first
     * suspension, before the promotion is saved. All of these are cancelled with the scope when
     * the view model is cleared.
     */
    init {
        viewModelScope.launch { fetchInitialData() }

        promotionRepository.savePromotion(Promotion(excursionResultsData.promoCode))

        viewModelScope.launch { observeFiltersSelected() }
        viewModelScope.launch { observeFilters() }
        viewModelScope.launch { fetchContentCards() }
        viewModelScope.launch { observeShortlist() }
    }

    private suspend fun fetchInitialData() {
        // The search request, headers and sorting (FetchInitialDataCoroutine.kt); the results then
        // reload for that request.
        fetchSearchData()
        noResultsEvent.value = Unit

        // Reset before loading so a refresh or retry does not keep showing the previous options.
        uiEffects.update { SortingResultsState.NoSortingOptions }

        // A failed fetch is swallowed here and the state stays NoSortingOptions.
        runCatching {
            excursionSortingOptionsRepository.fetchSortingOptions(excursionResultsData.reservationCode)
        }.onSuccess { excursionSortingOptions ->
            uiEffects.update {
                SortingResultsState.SortingData(excursionSortingOptions.map(::mapToSortFilter))
            }
        }
        // Filters are fetched only for a non-null, non-empty hotelId, using a new
        // ExcursionResultsData that carries only the hotel and dates. For example, hotelId ""
        // makes takeIf return null, so a default-constructed response is used and saveFilters
        // still runs.
        runCatching {
            ExcursionResultsData(
                hotelId = excursionResultsData.hotelId,
                fromDate = excursionResultsData.fromDate,
                toDate = excursionResultsData.toDate,
            ).takeIf { !it.hotelId.isNullOrEmpty() }
                ?.let {
                    excursionResultsInteractor.getExcursionSearchFilters(it)
                }
                ?: ExcursionsFiltersResponse()
        }.onSuccess { excursionsFiltersDto ->
            val filters = excursionsFiltersDto.filters.orEmpty().mapNotNull { filter ->
                mapToFilterList(filter.toDomainModel(excursionResultsMapper))
            }
            // Stores the mapped filters for this excursion type together with the search's own
            // filters, or an empty list when those are null, and awaits the Rx result on the IO
            // dispatcher. This call sits inside onSuccess, outside the runCatching.
            withContext(dispatcherProvider.ioDispatcher()) {
                filtersRepository.saveFilters(
                    excursionResultsData.excursionType,
                    filters.flatten(),
                    excursionResultsData.filters.orEmpty()
                ).await()
            }
        }
    }


    /**
     * Hands this instance to the helper, which does the work through its fields.
     */
    private suspend fun observeFiltersSelected() {
        ObserveFiltersSelectedContinuation(this).observerOnFiltersSelected()
    }


    private suspend fun observeFilters() {
        ObserveFiltersContinuation(this).observeFilters()
    }

    /**
     * The default option starts selected.
     */
    private fun mapToSortFilter(option: ExcursionSortingOption): SortingItemUiModel =
        SortingItemUiModel(id = option.id, text = option.name, isSelected = option.isDefault)

    /**
     * collectLatest cancels handling of an earlier card list when a newer one arrives; each list
     * is logged with its size, then the card matching this screen's string resource is tracked.
     */
    private suspend fun fetchContentCards() {
        appboyContentCardObserver.getContentCardsFlowable().asFlow()
            .collectLatest { cards ->
                crashlyticsHandler.logMessage("ContentCard event from Braze ${cards.size} cards, Screen: ExcursionResults")
                // The card for this screen is shown as a row of the results; here it is only
                // tracked. With no card for the screen, the shown event names no card.
                val card = cards.findCardByScreen(
                    excursionResultsMapper.stringProvider.getString(R.string.content_card_excursions_search_page)
                )
                // Only the card's title is passed; the second argument is always null here.
                brazeContentCardAnalytics.trackContentCardShown(card?.title, null)
            }
    }


    /**
     * bookingRef is filled only when the search did not start from the search form; with
     * fromExcursionSearchForm true it is null.
     */
    fun openExcursionDetails(model: ExcursionsCardUIModel) {
        val excursionsFragmentExtras = ExcursionsFragmentExtras(
            hotelId = excursionResultsData.hotelId,
            hotelName = excursionResultsData.hotelName,
            fromDate = excursionResultsData.fromDate,
            toDate = excursionResultsData.toDate,
            bookingRef = excursionResultsData.takeIf { !it.fromExcursionSearchForm }?.reservationCode,
            cityId = excursionResultsData.cityId,
            venueId = excursionResultsData.venueId,
            coordinates = excursionResultsData.coordinates,
            location = excursionResultsData.location
        )
        // The save is awaited before navigating, and a failing save is ignored, so the details
        // screen opens either way.
        viewModelScope.launch {
            runCatching {
                recentlyViewedExcursionsInteractor.saveViewedExcursionSuspend(
                    toRecentlyViewedModel(
                        model
                    ),
                    excursionResultsData.fromExcursionSearchForm
                )
            }.onFailure {
                // do nothing
            }
            routeFactory.openExcursionDetails(model.excursionId, excursionsFragmentExtras)
        }
    }

    /**
     * Both branches run their storage and analytics work on the IO dispatcher and swallow any
     * failure. Only a successful addition signals eventChannel; a removal sends nothing.
     */
    fun updateExcursionShortlistStatus(model: ExcursionsCardUIModel) {
        viewModelScope.launch {
            // The card hands over its model as shown before the tap: a shortlisted one is removed, another added.
            if (model.isShortlisted) {
                runCatching {
                    withContext(dispatcherProvider.ioDispatcher()) {
                        excursionAnalytics.deleteExcursions(
                            excursionsIds = arrayOf(model.excursionId)
                        )
                        // Deletes by the shortlist row id, not by excursion id.
                        excursionShortlistRepository.dao.deleteByIdsSuspend(longArrayOf(model.shortlistId))
                    }
                }
            } else {
                runCatching {
                    withContext(dispatcherProvider.ioDispatcher()) {
                        excursionAnalytics.addExcursion(
                            excursionId = model.excursionId
                        )
                        // The price text is parsed to a float, giving null when it is not numeric,
                        // then formatted with the card's currency symbol and position.
                        val priceFormatted = excursionResultsMapper.formatter.formatDefault(
                            value = model.adultPrice.price.toFloatOrNull(),
                            symbol = model.currency.symbol,
                            position = model.currency.position
                        )
                        // A missing location is stored as an empty string.
                        val location = excursionResultsData.location ?: ""
                        // Unlike the details extras, the booking reference is always stored here,
                        // whichever way the search started.
                        val metaData = ShortlistExcursionEntity.RequestMetaData(
                            hotelId = excursionResultsData.hotelId,
                            hotelName = excursionResultsData.hotelName,
                            fromDate = excursionResultsData.fromDate,
                            toDate = excursionResultsData.toDate,
                            bookingRef = excursionResultsData.reservationCode
                        )
                        excursionShortlistRepository.addExcursionShortlist(
                            ShortlistExcursionEntity(
                                excursionId = model.excursionId,
                                title = model.title,
                                image = model.imageUrl,
                                location = location,
                                transfer = model.transferIncluded,
                                price = priceFormatted,
                                requestMetaData = metaData
                            )
                        )
                    }
                }.onSuccess {
                    eventChannel.trySend(Unit)
                }
            }

        }
    }

    /**
     * Joins the card's id, title and image with the search context; the reservation code is always
     * included.
     */
    internal fun toRecentlyViewedModel(
        model: ExcursionsCardUIModel
    ): RecentlyViewedExcursionDto {
        return model.run {
            RecentlyViewedExcursionDto(
                excursionId = excursionId,
                title = title,
                imageUrl = imageUrl,
                reservationCode = excursionResultsData.reservationCode,
                hotelId = excursionResultsData.hotelId,
                hotelName = excursionResultsData.hotelName,
                fromDate = excursionResultsData.fromDate,
                toDate = excursionResultsData.toDate,
                cityId = excursionResultsData.cityId,
                venueId = excursionResultsData.venueId,
                coordinates = excursionResultsData.coordinates,
                location = excursionResultsData.location
            )
        }
    }

    private suspend fun observeShortlist() {
        ObserveShortlistContinuation(this).observeShortlistItems()
    }

    /**
     * Resets the stored filters of this type to their defaults, then reruns the whole initial
     * load, which saves freshly fetched filters again.
     */
    private fun clearFiltersAndRefresh() {
        viewModelScope.launch {
            filtersRepository.fallbackToDefaultFilters(excursionResultsData.excursionType)
            fetchInitialData()
        }
    }

    /**
     * Chooses the screen state from the error status, the flag passed in, the shown cards and the
     * editor's sort and filters. With excursionCards null the first branch is skipped, because the
     * null from any makes the elvis operator yield false.
     */
    fun handleNetworkError(
        networkError: NetworkError,
        hasSelectedFiltersOrNoSortingIdEmpty: Boolean
    ) {
        resultState.value =

            when {

                // Taken only when the flag is true and the card list exists but holds no
                // ExcursionsCardUIModel; for example, an empty list gives any false, then not
                // true, so this branch is taken.
                hasSelectedFiltersOrNoSortingIdEmpty &&
                        excursionCards.value?.any { it is ExcursionsCardUIModel }?.not() ?: false -> {
                    when (networkError.status) {
                        -1 -> {
                            // On retry, the data is reloaded only when there is neither a sort id
                            // nor any selected filter; otherwise only a no-results event fires.
                            SearchState.ResultsFailureState.ErrorWithRetry {
                                if (hasSelectedFiltersOrNoSortingIdEmpty) {
                                    if (pagingSourceModelManager.sortId.isNullOrEmpty() &&
                                        pagingSourceModelManager.selectedFilters.isNullOrEmpty()
                                    ) {
                                        viewModelScope.launch {
                                            fetchInitialData()
                                        }
                                    } else {
                                        noResultsEvent.value = Unit
                                    }
                                } else {
                                    noResultsEvent.value = Unit
                                }
                            }
                        }

                        HttpURLConnection.HTTP_NO_CONTENT -> {
                            // With no selected filters the plain no-results state is shown;
                            // otherwise the state offers clearFiltersAndRefresh as its reset
                            // action.
                            if (pagingSourceModelManager.selectedFilters.isNullOrEmpty()) {
                                SearchState.ResultsFailureState.NoResultsState
                            } else {
                                SearchState.ResultsFailureState.NoResultsWithAppliedFilters(
                                    resetFilters = ::clearFiltersAndRefresh
                                )
                            }
                        }

                        else -> {
                            // Any other status in this branch, for example 500, gives the idle
                            // state.
                            SearchState.ResultsFailureState.IdleResultsState
                        }
                    }
                }

                // Outside that branch, a 204 status returns the screen to its initial state.
                networkError.status == HttpURLConnection.HTTP_NO_CONTENT ->
                    SearchState.InitialState

                else -> {
                    // Any other case, for example flag false with status 500, becomes a pagination
                    // error whose callback fires a no-results event.
                    SearchState.ResultsFailureState.PaginationError {
                        noResultsEvent.value = Unit
                    }
                }

            }
    }

}
