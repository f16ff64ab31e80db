/*
 * Drives the search results list: it restores a search from the launch Bundle, fetches results
 * through a SearchResultsContract strategy, and reports progress and failures as values of one
 * viewState LiveData. Request changes, such as a new sort id here or refreshed filters and
 * shortlist in the top-level refresh functions, are written into pagingRepository.requestState and
 * then emitted on requestFlow, so that state is shared by all of them. The expected order is
 * loadInitialResults, which may restore the strategy first, then fetchResults, whose success sets
 * loading to true and switches to DisplayDataUiState. Error handling splits search failures from
 * paging failures and attaches retry, reset or navigate-back actions to the error states. Rx work
 * is kept through addDisposable or disposables, coroutine work through viewModelScope.
 */
package com.valraren.tda.components.search.results.list.viewmodels

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import app.viewmodel.DisposableViewModel
import app.analytics.events2.ContentCardTracker
import com.valraren.database.tables.search.filters.FiltersEntity
import com.valraren.network.models.request.search.holiday.ZendeRaFormRequest
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.extensions.subscribeCompletableWithScheduler
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.utils.ExternalIntents
import com.valraren.tda.landetec.utils.SingleLiveEvent
import com.valraren.tda.components.search.results.list.interactors.ZendeRaStateInteractor
import com.valraren.tda.components.search.results.list.mappers.SearchNavigationMapper
import com.valraren.tda.components.search.results.list.models.ui.ZendeRaListResultsErrorState
import com.valraren.tda.components.search.results.list.models.ui.ZendeRaListResultsUiModel
import com.valraren.tda.components.search.results.list.models.ui.ZendeRaListResultsViewStateUiModel
import com.valraren.tda.components.search.results.list.models.ui.SortingOptionUiModel
import com.valraren.tda.components.search.results.list.models.ui.MapAndFilterButtonUiModel
import com.valraren.tda.components.checklist.viewmodels.list.ChecklistDispatchFunction
import com.valraren.tda.components.search.results.list.pagination.ZendeRaListResultsPagingRepository
import com.valraren.tda.components.search.results.list.request.builder.SearchResultsContract
import com.valraren.tda.components.search.results.list.util.PriceToggleResolver
import com.valraren.tda.core.routes.factory.RouteNavigator
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.ZendeRaFormEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.createUniqueHash
import app.network.error.asNetworkError
import app.network.error.isNoContent
import app.network.error.isServerError
import zendera.navigation.ZendeRaResultsLauncher
import io.reactivex.CompletableObserver
import io.reactivex.Single
import io.reactivex.Completable
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import com.valraren.tda.landetec.extensions.applyCompletableSchedulers
import com.valraren.tda.data.storage.provider.tables.search.holiday.models.HolidayFormType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import convert.NumberUtils
import telnenia.ZendeRaResultsFetcher
import app.scheduler.SchedulerProvider
import app.search.analytics.ZendeRaResultsAnalytics
import app.mapping2.ShortlistInteractor
import shortlist.analytics.ShortlistAnalytics
import kotlin.Pair

/**
 * viewModelStrategy is a var and every use reads the property at call time, so the retry built in
 * handleSearchResultError runs whichever strategy is set when the user taps it.
 */
class ZendeRaResultsViewModel2(
    private val bundle: Bundle,
    internal val pagingRepository: ZendeRaListResultsPagingRepository,
    internal val zendeRaResultsInteractor: ZendeRaStateInteractor,
    private val prideVoLauncherInteractor: ZendeRaResultsLauncher,
    private val holidayShortListInteractor: ShortlistInteractor,
    internal val holidayRecentSearchInteractor: ZendeRaResultsFetcher,
    internal val routeFactory: RouteNavigator,
    internal var viewModelStrategy: SearchResultsContract,
    internal val schedulerProvider: SchedulerProvider,
    internal val holidayPriceTypeHelper: PriceToggleResolver,
    internal val shortlistAnalytics: ShortlistAnalytics,
    internal val zendeRaResultsAnalytics: ZendeRaResultsAnalytics,
    internal val zendeRaResultsViewModelMapper: SearchNavigationMapper,
    sharingUtils: ExternalIntents,
    internal val brazeContentCardAnalytics: ContentCardTracker
) : DisposableViewModel() {

    internal val pagingStateFlow = pagingRepository.state

    /**
     * Starts false and is set to true only in the success branch of fetchResults; nothing in this
     * class sets it back to false.
     */
    private val mutableLoading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = mutableLoading.asStateFlow()

    val pagingData: Flow<PagingData<BaseViewModel>> = pagingRepository.pagingData

    internal val refreshMediator = MediatorLiveData<Any>()

    /**
     * Holds one state at a time: loading, display and error handlers all overwrite it with
     * setValue, which LiveData requires on the main thread.
     */
    val viewState = MutableLiveData<ZendeRaListResultsViewStateUiModel>()

    /** The map and filter buttons, shown with the results and while a page loads after a scroll. */
    @Suppress("UNCHECKED_CAST")
    val mapAndFilterButton: LiveData<MapAndFilterButtonUiModel> =
        Transformations.map(viewState as LiveData<Any?>, ChecklistDispatchFunction(this, 6)) as LiveData<MapAndFilterButtonUiModel>
    /**
     * onSortingOptionSelected only remaps the current list, so while this is null a sort choice
     * changes the request but leaves the list null.
     */
    val sortingOptions = MutableLiveData<List<SortingOptionUiModel>>()

    /** Set once a search is restored from saved models instead of being launched anew. */
    val isPageReloadedFromSavedState = MutableLiveData(false)
    /**
     * Set only by onHolidayClicked, with the value produced by the launch action.
     */
    val navigationEvents = SingleLiveEvent<ZendeRaResultsNavigation>()
    /** The results state after a change to one result, as in the map results view model. */
    val paginator = SingleLiveEvent<ZendeRaResultsState>()
    internal val isRefreshing = MutableLiveData<Boolean>()
    internal val shortlistState = pagingRepository.numberOfResults

    var selectedIndex = 0

    /**
     * The insert runs inside fromAction, so it happens on the scheduler applied below rather than
     * on the caller's thread; a DAO failure reaches observer.onError, and no disposable is kept
     * here because the caller's observer receives the subscription.
     */
    fun saveSearchEntity(entity: ZendeRaFormEntity?, observer: CompletableObserver) {
        // A missing form stores nothing and completes at once.
        val recentSearches = holidayRecentSearchInteractor.searchRepository
        Completable.fromAction {
            entity?.let { recentSearches.recentSearchesDao.insert(recentSearches.holidayMapper.toRecentSearch(it, null)) }
        }
            .applyCompletableSchedulers(schedulerProvider)
            .subscribe(observer)
    }

    /**
     * Search-result errors may first drop the current search from recent searches and then go to
     * handleSearchResultError; every other error goes to handlePaginationError.
     */
    fun handleSearchError(throwable: Throwable, isSearchResultError: Boolean) {
        if (isSearchResultError) {
            val isServer = throwable.isServerError()
            val isNoContent = throwable.isNoContent()
            // The cleanup needs all three conditions: not a server error, not no-content, and
            // filterLiveData holding a value; a server error or an unset filter value skips
            // straight to the error state.
            if (!isServer && !isNoContent) {
                val filtersLiveData = zendeRaResultsInteractor.filterLiveData
                val filtersValue = filtersLiveData.getValue()
                if (filtersValue != null) {
                    // Only a stored recent search whose hash string equals the current search
                    // form's hash is deleted.
                    val fetcher = holidayRecentSearchInteractor
                    // Drops the failed search from the recent searches
                    val deleteSearch = fetcher.zendeRaFormAndSearchesDao
                        .getZendeRaFormDataSingle(HolidayFormType.SEARCH)
                        .flatMapCompletable { form ->
                            fetcher.searchRepository.recentSearchesDao.deleteBySearchId(form.createUniqueHash().toString())
                        }
                    deleteSearch.subscribeCompletableWithScheduler(schedulerProvider)
                }
            }
            // Runs right after starting the delete and does not wait for it, so the error state
            // shows whether or not the delete succeeds.
            handleSearchResultError(throwable)
        } else {
            handlePaginationError(throwable)
        }
    }

    /**
     * A no-content reply while paging is not shown as an error: it only clears the pagination
     * spinner, while any other failure replaces the view state with PaginationErrorState.
     */
    fun handlePaginationError(throwable: Throwable) {
        val isNoContent = throwable.isNoContent()
        if (!isNoContent) {
            val errorState = ZendeRaListResultsViewStateUiModel.ErrorUiState(
                ZendeRaListResultsErrorState.PaginationErrorState
            )
            viewState.setValue(errorState)
        } else {
            setPaginationLoading(false)
        }
    }

    /**
     * Chooses one of four error states: 204 without filters gives NoResultsState, 204 with filters
     * gives a state carrying a reset-filters action, any other status gives a retry if it is a
     * server error or the strategy is ready, and navigate-back otherwise.
     */
    internal fun handleSearchResultError(throwable: Throwable) {
        val networkError = throwable.asNetworkError()
        val status = networkError.status
        // 204: the search returned no results
        if (status == 204) {
            // Tracking runs in withSearchFilters' own subscription with the stored filters, apart
            // from the view-state choice below, which reads requestData instead.
            withSearchFilters { filters -> zendeRaResultsAnalytics.trackNoResults(filters) }
            val requestData = zendeRaResultsInteractor.requestData
            val filters = requestData?.filters
            // A null requestData counts the same as an empty filter list, so both show plain
            // NoResultsState.
            if (filters == null || filters.isEmpty()) {
                val noResultsState = ZendeRaListResultsViewStateUiModel.ErrorUiState(
                    ZendeRaListResultsErrorState.NoResultsState
                )
                viewState.setValue(noResultsState)
            } else {
                val noResultsWithFilters = ZendeRaListResultsErrorState.NoResultsWithAppliedFiltersState(ResetFiltersAction(this))
                val errorState = ZendeRaListResultsViewStateUiModel.ErrorUiState(noResultsWithFilters)
                viewState.setValue(errorState)
            }
        } else {
            val isServerError = throwable.isServerError()
            val isRefreshingValue = viewModelStrategy.isReady()
            // A non-server error still offers a retry while isReady() is true; only a non-server
            // error with a strategy that is not ready leads to ErrorWithNavigateBackState.
            if (isServerError || isRefreshingValue) {
                val retry: () -> Unit = {
                    fetchResults(viewModelStrategy)
                }
                val errorWithRetry = ZendeRaListResultsErrorState.ErrorWithRetryState(retry)
                val errorState = ZendeRaListResultsViewStateUiModel.ErrorUiState(errorWithRetry)
                viewState.setValue(errorState)
            } else {
                val errorWithNavigateBack = ZendeRaListResultsErrorState.ErrorWithNavigateBackState
                val errorState = ZendeRaListResultsViewStateUiModel.ErrorUiState(errorWithNavigateBack)
                viewState.setValue(errorState)
            }
        }
    }

    /**
     * With a ready strategy the search is first rebuilt from the bundle and restored, and
     * fetchResults runs only in that success callback; otherwise fetchResults runs at once with
     * the current strategy.
     */
    fun loadInitialResults() {
        val isRefreshingValue = viewModelStrategy.isReady()
        if (isRefreshingValue) {
            val viewModelMapper = zendeRaResultsViewModelMapper
            val bundle = this.bundle
            val dateResolver = viewModelMapper.requestBuilder
            // Only a last-minute search asks the API for departure dates first; any other bundle
            // passes through unchanged via Single.just.
            val searchSingle: Single<Bundle> = if (bundle.getString("search") == "last_minute") {
                val getString_from = bundle.getStringArrayList("from[]")
                val getInt_adults = bundle.getInt("numberOfAdults")
                val numberOfAdults = NumberUtils.orZero(getInt_adults)
                val getInt_child = bundle.getInt("numberOfChildren")
                val numberOfChildren = NumberUtils.orZero(getInt_child)
                val getString_date = bundle.getString("departureDate")
                val getString_flexible = bundle.getString("flexible")
                val getIntegerArray_ages = bundle.getIntegerArrayList("childrenAges[]")
                val getStringArray_to = bundle.getStringArrayList("to[]")
                val getString_duration = bundle.getString("duration")
                val request = ZendeRaFormRequest(
                    getString_from, null, getStringArray_to, null, null,
                    getString_date, getString_flexible, null, getString_duration, null,
                    numberOfAdults, numberOfChildren, getIntegerArray_ages, null, null, null
                )
                request.departureDate = null
                // The earliest departure date found by the search goes into a copy of the bundle.
                holidayRecentSearchInteractor.searchRepository.api.searchHolidayForm(request)
                    .map { response ->
                        Bundle(bundle).apply {
                            putString("departureDate", dateResolver.resolveDate(response.departureDates))
                        }
                    }
                    // Falls back to the original search bundle when the lookup fails
                    .onErrorReturn { bundle }
            } else {
                Single.just(bundle)
            }
            // setPaginationLoading(true) runs on subscribe, before the date lookup, so the spinner
            // covers both the lookup and the fetch that follows.
            val schedulers = searchSingle.applySingleSchedulers(schedulerProvider)
                .doOnSubscribe { setPaginationLoading(true) }
                .subscribe({ viewModelStrategy.restore(it); fetchResults(viewModelStrategy) }, { handleSearchError(it, true) })
            addDisposable(schedulers)
            return
        }
        fetchResults(viewModelStrategy)
    }

    /**
     * Builds the launch action and, on success, posts a LaunchHoliday event with its value; on
     * failure the error state's retry calls this method again with the same arguments, so the
     * action is rebuilt.
     */
    fun onHolidayClicked(
        zendeRaResultsUiModel: ZendeRaListResultsUiModel,
        searchTypeAndTitle: Pair<Int, String>
    ) {
        val action = prideVoLauncherInteractor.createLaunchAction(zendeRaResultsUiModel, searchTypeAndTitle)
        val observer = SingleDoOnSuccess(action) { navigationEvents.setValue(ZendeRaResultsNavigation.LaunchHoliday(it)) }
            .applySingleSchedulers(schedulerProvider)
            .subscribe({ }, {
                val retry = ZendeRaListResultsErrorState.ErrorWithRetryState {
                    onHolidayClicked(zendeRaResultsUiModel, searchTypeAndTitle)
                }
                viewState.setValue(ZendeRaListResultsViewStateUiModel.ErrorUiState(retry))
            })
        disposables.add(observer)
    }

    /**
     * Takes the strategy as a parameter, so loadInitialResults and the retry closure choose which
     * one runs; any failure is handled as a search-result error, not a paging one.
     */
    fun fetchResults(strategyToUse: SearchResultsContract) {
        val single = strategyToUse.observeResults()
            .applySingleSchedulers(schedulerProvider)
            .doOnSubscribe { setPaginationLoading(true) }
            .subscribe({ models ->
                // The loaded paging model and sorting options replace the current ones, and the
                // filters, shortlist and search form are observed from then on (launchSearch),
                // before the data is shown.
                ResultsConsumer(this, 3).accept(models)
                // the request is in place, so the list can be set up and paged
                mutableLoading.value = true
                // Replaces the PaginationLoadingUiState set on subscribe; without it the view
                // would stay in the loading state after a successful fetch.
                viewState.setValue(ZendeRaListResultsViewStateUiModel.DisplayDataUiState)
            }, { handleSearchError(it, true) })
        addDisposable(single)
    }

    /**
     * Stored as a view state, so it replaces any error or display state; passing false leaves
     * PaginationLoadingUiState(false), not the state that came before.
     */
    fun setPaginationLoading(loading: Boolean) {
        val loadingUiState = ZendeRaListResultsViewStateUiModel.PaginationLoadingUiState(loading)
        viewState.setValue(loadingUiState)
    }

    /**
     * The callback runs once, when getFilters emits, on the thread set by applySingleSchedulers;
     * the subscription is kept in disposables.
     */
    internal fun withSearchFilters(function: (FiltersEntity) -> Unit) {
        val observer = zendeRaResultsInteractor.filtersRepository.getFilters(0)
            .applySingleSchedulers(schedulerProvider)
            .subscribe { function(it) }
        disposables.add(observer)
    }

    /**
     * The option list is updated at once; the request update runs in viewModelScope, so it is
     * cancelled if the view model is cleared before it runs.
     */
    fun onSortingOptionSelected(newSortId: String) {
        // The chosen option is the ticked one the next time the options show.
        sortingOptions.value = sortingOptions.value?.map { it.copy(isSelected = it.id == newSortId) }
        viewModelScope.launch {
            val repository = pagingRepository
            repository.requestState.setSortId(newSortId)
            repository.requestFlow.emit(repository.requestState.getModelCopy())
        }
    }
}
