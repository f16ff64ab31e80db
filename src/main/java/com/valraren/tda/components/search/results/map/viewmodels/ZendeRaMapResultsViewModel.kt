package com.valraren.tda.components.search.results.map.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.PagedList
import app.viewmodel.DisposableViewModel
import com.valraren.core.resources.StringProvider
import com.valraren.database.tables.search.filters.FiltersEntity
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.landetec.utils.SingleLiveEvent
import com.valraren.tda.components.search.results.list.repositories.SearchResultsFunction
import com.valraren.tda.components.search.results.list.request.builder.SearchResultsContract
import com.valraren.tda.components.search.results.list.util.PriceToggleResolver
import com.valraren.tda.components.search.results.list.viewmodels.ZendeRaResultsState
import com.valraren.tda.components.search.results.map.models.ZendeRaMapResultsCarouselTileUiModel
import com.valraren.tda.components.search.results.map.models.ZendeRaMapResultsErrorState
import com.valraren.tda.components.search.results.map.models.ZendeRaMapResultsViewStateUiModel
import com.valraren.tda.components.search.results.map.models.ZendeRaResultsMapMarkerUiModel
import com.valraren.tda.components.search.results.map.pagination.MapLoadListener
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistHolidayEntity
import convert.orZero
import zendera.navigation.ZendeRaResultsLauncher
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleDoOnSubscribe
import io.reactivex.internal.operators.single.SingleFlatMap
import app.filters.analytics.FilterAnalyticsEvent
import mapinteractor.InteractorLiveDataMapper
import app.search.results.SearchResultsHolder
import vq.SearchResultsDefaults
import app.scheduler.SchedulerProvider
import searchmapping.SearchResultTransformers
import shortlist.analytics.ShortlistAnalytics
import app.mapping2.ShortlistInteractor

/**
 * Also acts as the map pagination's load listener, so pagination calls requestLoad here.
 */
class ZendeRaMapResultsViewModel(
    val zendeRaMapResultsInteractor: SearchResultsHolder,
    val zendeRaMapResultsViewModelMapper: SearchResultsDefaults,
    val prideVoLauncherInteractor: ZendeRaResultsLauncher,
    val holidayShortListInteractor: ShortlistInteractor,
    val modelsStrategyHoliday: SearchResultsContract,
    val zendeRaMapResultsAnalytics: FilterAnalyticsEvent,
    val holidayPriceTypeHelper: PriceToggleResolver,
    val shortListAnalytics: ShortlistAnalytics,
    val stringProvider: StringProvider,
    val schedulerProvider: SchedulerProvider
) : DisposableViewModel(), MapLoadListener {

    val viewState = MutableLiveData<ZendeRaMapResultsViewStateUiModel>()
    val carouselTiles = MediatorLiveData<PagedList<ZendeRaMapResultsCarouselTileUiModel>>()
    val markers = MutableLiveData<List<ZendeRaResultsMapMarkerUiModel>>()
    /**
     * Set before any observer attaches, so observers never see a null camera state.
     */
    val selectedState = MutableLiveData<MapCameraState>().apply {
        value = MapCameraState.AwaitingZoomState
    }
    val filters = MediatorLiveData<FiltersEntity>()
    val paginator = SingleLiveEvent<ZendeRaResultsState>()

    val filtersLiveData: LiveData<FiltersEntity> =
        Transformations.map(
            zendeRaMapResultsInteractor.filtersRepository.getFilters(),
            InteractorLiveDataMapper(zendeRaMapResultsInteractor, 0)
        )

    /**
     * Source market and user id are read once, when the view model is built; the observed query
     * keeps those values.
     */
    val shortlistLiveData: LiveData<List<ShortlistHolidayEntity>> =
        zendeRaMapResultsInteractor.holidayShortlistRepository.let { repository ->
            Transformations.map(
                repository.shortlistDao.observeShortlist(
                    repository.sourceMarketProvider.getSourceMarket(),
                    repository.userProvider.getUserId()
                ),
                InteractorLiveDataMapper(zendeRaMapResultsInteractor, 1)
            )
        }

    /**
     * Results are observed from creation; calling subscribeToResults again adds a second
     * subscription.
     */
    init {
        subscribeToResults()
    }

    /**
     * The request is read from the pagination state at call time, so a later change to it only
     * affects the next load.
     */
    override fun requestLoad(reset: Boolean) {
        val loader = zendeRaMapResultsInteractor.listRepository
        val request = zendeRaMapResultsInteractor.mapPagination.state.request
        val results = SingleFlatMap(loader.countCachedResults(request), SearchResultsFunction(request, loader, 1))
        val single = SingleMap(results, SearchResultTransformers.MAP_RESULT)
            .applySingleSchedulers(schedulerProvider)
        val loadingSingle = SingleDoOnSubscribe(single, ResultsLoadCallback(this, reset))
        // Both load callbacks get the same reset flag.
        val observer = ConsumerSingleObserver(ResultsCallback(this, 4), ResultsLoadCallback(reset, this))
        loadingSingle.subscribe(observer)

        disposables.add(observer)
    }

    fun refreshSelectedMarker() {
        // The request data's hash code is the cache key; with no request data nothing is looked
        // up.
        val marker = zendeRaMapResultsInteractor.getRequestData()?.hashCode()?.let {
            zendeRaMapResultsInteractor.emptyOperator.getMarker(it)
        }

        // With no cached marker the previous camera state stays as it was.
        if (marker != null) {
            selectedState.value = MapCameraState.SavedCameraState(marker.cameraPosition)
        }
    }

    fun subscribeToResults() {
        addDisposable(
            modelsStrategyHoliday.observeResults()
                .applySingleSchedulers(schedulerProvider)
                .doOnSubscribe(ResultsCallback(this, 0))
                .subscribe(ResultsCallback(this, 1), ResultsCallback(this, 2))
        )
    }

    /**
     * The error shows how many tiles are loaded right now, plus the retry action.
     */
    fun showPaginationError(onRetry: () -> Unit) {
        val errorState = ZendeRaMapResultsErrorState.PaginationErrorState(
            buildResultsCountText(carouselTiles),
            onRetry
        )
        viewState.value = ZendeRaMapResultsViewStateUiModel.ErrorUiState(errorState)
    }

    fun buildResultsCountText(data: LiveData<PagedList<ZendeRaMapResultsCarouselTileUiModel>>?): String {
        // A null LiveData or an unset list counts as 0.
        val resultsCount = data?.value?.size.orZero()
        // One tile picks the singular string; 0 or 3 tiles pick the plural one. The count fills
        // the escaped [number] key.
        val stringResource = if (resultsCount == 1) {
            R.string.search_results_map_numberofresult
        } else {
            R.string.search_results_map_numberofresults
        }

        return stringProvider.getStringWithParams(
            stringResource,
            Pair("\\[number\\]", resultsCount.toString()),
        )
    }

    fun onSelectedIndexChanged(index: Int) {
        val cache = zendeRaMapResultsInteractor.emptyOperator
        val currentIndex = cache.getIndex(zendeRaMapResultsInteractor.getRequestData().hashCode())
        // Picking the index already cached does nothing; with no cached index, any index is
        // applied.
        if (currentIndex == null || index != currentIndex) {
            val interactor = zendeRaMapResultsInteractor
            // Cache, pagination state and reload are updated before the camera is told to zoom.
            interactor.emptyOperator.setSelection(index, interactor.getRequestData().hashCode())
            interactor.mapPagination.state.selectedIndex = index
            interactor.mapPagination.reload()
            // postValue works from any thread; the zoom reaches observers later, on the main
            // thread.
            selectedState.postValue(MapCameraState.ZoomOnSelectedPin(index))
        }
    }
}
