/*
 * Holds the state of a map view of search results as LiveData: the view state, carousel tiles,
 * markers, camera state, filters and a pagination event. Building the view model subscribes it to
 * the results stream from modelsStrategyHoliday, and MapResultsCallback instances handle the
 * subscribe, success and error events, each told apart by an integer argument. As a
 * MapLoadListener, requestLoad fetches a page in viewModelScope and reports through
 * LoadMoreCallback and MapResultsCallback. The selected index and marker are stored in
 * interactor.emptyOperator under the hash code of the current request data, so lookups follow
 * whichever request is current.
 */
package com.valraren.tda.components.search.results.map.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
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
import app.search.results.SearchResultsHolder
import vq.SearchResultsDefaults
import app.scheduler.SchedulerProvider
import shortlist.analytics.ShortlistAnalytics
import app.mapping2.ShortlistInteractor

class ZendeRaMapResultsViewModel(
    val interactor: SearchResultsHolder,
    val zendeRaMapResultsViewModelMapper: SearchResultsDefaults,
    val prideVoLauncherInteractor: ZendeRaResultsLauncher,
    val holidayShortListInteractor: ShortlistInteractor,
    val modelsStrategyHoliday: SearchResultsContract,
    val analytics: FilterAnalyticsEvent,
    val listUtil: PriceToggleResolver,
    val shortListAnalytics: ShortlistAnalytics,
    val stringProvider: StringProvider,
    val schedulerProvider: SchedulerProvider
) : DisposableViewModel(), MapLoadListener {

    val viewState = MutableLiveData<ZendeRaMapResultsViewStateUiModel>()
    val carouselTiles = MediatorLiveData<PagedList<ZendeRaMapResultsCarouselTileUiModel>>()
    val markers = MutableLiveData<List<ZendeRaResultsMapMarkerUiModel>>()
    /**
     * Starts as AwaitingZoomState until a saved camera position or a selected pin replaces it.
     */
    val selectedState = MutableLiveData<MapCameraState>().apply {
        value = MapCameraState.AwaitingZoomState
    }
    val filters = MediatorLiveData<FiltersEntity>()
    val paginator = SingleLiveEvent<ZendeRaResultsState>()

    /**
     * The stored filters; the repository emits null until filters have been saved.
     */
    @Suppress("UNCHECKED_CAST")
    val filtersLiveData: LiveData<FiltersEntity?> =
        interactor.filtersRepository.getFiltersLiveData() as LiveData<FiltersEntity?>

    /**
     * Country and language are read once, when the view model is built; the observed query keeps
     * those values.
     */
    val shortlistLiveData: LiveData<List<ShortlistHolidayEntity>> =
        interactor.holidayShortlistRepository.let { repository ->
            repository.shortlistHolidayDao.observeByLocale(
                repository.countryProvider.getCountryCode(),
                repository.languageProvider.getLanguageCode()
            )
        }

    init {
        subscribeToResults()
    }

    override fun requestLoad(reset: Boolean) {
        // The request is read once, before the launch, so changes to the pagination model made
        // afterwards do not affect this load.
        val request = interactor.mapPagination.paginationModel.zendeRaResultsRequest
        // Loading is shown before the request starts; both load callbacks get the same reset
        // flag.
        LoadMoreCallback(this, reset).accept(null)
        // Because the fetch runs in viewModelScope, it is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            interactor.listRepository.getZendeRaResults(request)
                .onSuccess { response ->
                    // The repository stores the page, so the tiles are reloaded from the database.
                    // A page without holidays means there is nothing more to load.
                    interactor.mapPagination.invalidate()
                    // For example, a response with two holidays passes true, while a null response
                    // or a null or empty holiday list passes false.
                    MapResultsCallback(this@ZendeRaMapResultsViewModel, 4)
                        .accept(!response.response?.holidays.isNullOrEmpty())
                }
                .onFailure { LoadMoreCallback(reset, this@ZendeRaMapResultsViewModel).accept(it) }
        }
    }

    /**
     * Tracks a tile that was just added to the shortlist; the tiles themselves are refreshed by
     * the shortlist observer.
     */
    fun onShortlistAdded(model: ZendeRaMapResultsCarouselTileUiModel) {
        shortListAnalytics.trackAddToShortlist(model.packageId, model.departureDate)
    }

    fun refreshSelectedMarker() {
        // The marker cache is keyed by the request data's hash code. With no request data the
        // lookup is skipped and marker stays null.
        val marker = interactor.getRequestData()?.hashCode()?.let {
            interactor.emptyOperator.getMarker(it)
        }

        // When no marker is cached, the camera state is left as it was.
        if (marker != null) {
            selectedState.value = MapCameraState.CameraSavedState(marker.cameraPosition)
        }
    }

    /**
     * Each call creates another subscription and registers it with addDisposable.
     * MapResultsCallback runs with 0 on subscribe, 1 on success and 2 on error.
     */
    fun subscribeToResults() {
        addDisposable(
            modelsStrategyHoliday.observeResults()
                .applySingleSchedulers(schedulerProvider)
                .doOnSubscribe(MapResultsCallback(this, 0))
                .subscribe(MapResultsCallback(this, 1), MapResultsCallback(this, 2))
        )
    }

    fun showPaginationError(onRetry: () -> Unit) {
        val errorState = ZendeRaMapResultsErrorState.PaginationErrorState(
            buildResultsCountText(carouselTiles),
            onRetry
        )
        // Because value is set directly, this method must be called on the main thread.
        viewState.value = ZendeRaMapResultsViewStateUiModel.ErrorUiState(errorState)
    }

    fun buildResultsCountText(data: LiveData<PagedList<ZendeRaMapResultsCarouselTileUiModel>>?): String {
        // data?.value?.size is null when there is no LiveData or no list yet, and orZero maps that
        // case to the count used below.
        val resultsCount = data?.value?.size.orZero()
        // Only a count of exactly one picks the singular string. Both 0 and 2 use the plural, so 2
        // tiles give the plural text with 2 in place of the token.
        val stringResource = if (resultsCount == 1) {
            R.string.search_results_map_numberofresult
        } else {
            R.string.search_results_map_numberofresults
        }

        // The key is written with regex-escaped brackets for the [number] token, and the count's
        // text is passed as its value.
        return stringProvider.getStringWithParams(
            stringResource,
            Pair("\\[number\\]", resultsCount.toString()),
        )
    }

    fun onSelectedIndexChanged(index: Int) {
        val cache = interactor.emptyOperator
        // Unlike refreshSelectedMarker, this does not skip null request data. Kotlin's hashCode on
        // null gives 0, so 0 is used as the key.
        val currentIndex = cache.getIndex(interactor.getRequestData().hashCode())
        // A missing stored index counts as a change, so the first selection is always applied, and
        // selecting the stored index again does nothing.
        if (currentIndex == null || index != currentIndex) {
            val interactor = interactor
            interactor.emptyOperator.setSelection(index, interactor.getRequestData().hashCode())
            interactor.mapPagination.paginationModel.selectedHolidayId = index
            // The selectedHolidayId is stored before invalidating, so the reload sees the new
            // selection.
            interactor.mapPagination.invalidate()
            // postValue may be called from any thread, unlike setting value. The zoom targets the
            // newly selected index.
            selectedState.postValue(MapCameraState.CameraMapZoomOnSelectedPin(index))
        }
    }
}
