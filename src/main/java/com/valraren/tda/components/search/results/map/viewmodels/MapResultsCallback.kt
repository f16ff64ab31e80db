/*
 * Carries most steps of the map results flow as one class, and its integer type picks the step. As
 * a consumer, type 1 wires up paging, the filter observers and screen analytics when results
 * arrive. The other types set loading, error or display states, track analytics, or publish map
 * markers. As a mapper, type 0 turns stored result entities into markers, and every other type
 * pairs the markers with a flag saying whether more results exist. Instances chain into each
 * other: type 3 subscribes a type 5 instance, and PagedListObserver runs types 0, 1, 6 and 7 in
 * sequence.
 */
package com.valraren.tda.components.search.results.map.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.valraren.database.tables.search.filters.FiltersEntity
import com.valraren.database.tables.search.holiday.results.ZendeRaResultEntity
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.applySingleSchedulers
import com.valraren.tda.components.search.filters.utils.buildFilterAnalyticsKey
import com.valraren.tda.TdaConsumers
import com.valraren.tda.components.search.results.list.viewmodels.ZendeRaResultsModels
import com.valraren.tda.components.search.results.map.models.ZendeRaMapResultsLoadingState
import com.valraren.tda.components.search.results.map.models.ZendeRaMapResultsViewStateUiModel
import com.valraren.tda.components.search.results.map.models.ZendeRaResultsMapMarkerUiModel
import com.valraren.tda.components.search.results.map.models.changeSelection
import com.valraren.tda.components.search.results.map.pagination.ZendeRaMapBoundaryCallback
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import com.valraren.tda.dataingestion.analytics.TrackedPropertiesType
import io.reactivex.functions.Function
import kotlinx.coroutines.rx2.rxSingle
import functions.ActionConsumer

// type selects which consumer or mapper of the map results flow this instance acts as
class MapResultsCallback(
    val viewModel: ZendeRaMapResultsViewModel,
    val type: Int
) : ActionConsumer<Any?>, Function<Any, Any> {
    override fun accept(value: Any?) {
        when (type) {
            // Type 1 returns at the end of its block, so it never reaches the second switch below.
            1 -> {
                val vm = viewModel
                val model = value as ZendeRaResultsModels
                val paginationModel = model.zendeRaResultsPaginationModel
                // The pagination model is stored before the paged list is built.
                // PagedListObserver, the filter observers and the more-results check all read the
                // request from this field.
                vm.interactor.mapDataSourceFactory.paginationModel = paginationModel
                vm.refreshSelectedMarker()
                val initialNumResults = paginationModel.initialNumOfResults
                // The initial load hint falls back to 60 when the reported count is not positive:
                // 35 results give a hint of 35, and 0 gives 60. Pages hold 20 items, and the next
                // page is fetched within 10 items of the end. PagedListObserver receives the raw
                // count as its minimum pin limit.
                vm.carouselTiles.addSource(
                    LivePagedListBuilder(
                        vm.interactor.mapDataSourceFactory,
                        PagedList.Config.Builder()
                            .setInitialLoadSizeHint(if (initialNumResults > 0) initialNumResults else 60)
                            .setPageSize(20)
                            .setPrefetchDistance(10).build()
                    ).setBoundaryCallback(ZendeRaMapBoundaryCallback(vm)).build(),
                    PagedListObserver(vm, initialNumResults)
                )
                vm.apply {
                    // Filter changes and shortlist changes feed the same filters source, and the
                    // type 0 and type 1 observers tell them apart.
                    filters.addSource(
                        filtersLiveData,
                        ZendeRaFilterObserver(this, 0)
                    )
                    filters.addSource(
                        shortlistLiveData,
                        ZendeRaFilterObserver(this, 1)
                    )
                }
                val request = paginationModel.zendeRaResultsRequest.zendeRaResultsRequestData
                // The tracked result count is the number of results the first page reported.
                val countResults = initialNumResults.toString()
                vm.apply {
                    // Analytics are sent only when the request carries request data. If the
                    // property map is null, every put is skipped and null is passed to
                    // trackAction.
                    request?.let {
                        analytics.apply {
                            val properties =
                                getTrackedProperties(TrackedPropertiesType.TEALIUM_TRACKED_PROPERTIES)?.properties
                            properties?.put("screenCategory", "Search")
                            properties?.put("siteSection", "Beach")
                            properties?.put("screenSubCategory", "holiday_results_map")
                            // All the search parameters are nested under the single key "search".
                            val searchProperties = tracker.buildTrackingParams(request, countResults)
                            properties?.put("search", searchProperties)
                            trackAction(
                                "holiday_results_map",
                                properties
                            )
                        }
                    }
                }
                return

            }
        }
        val vm = viewModel
        when (type) {
            0 -> vm.viewState.value =
                ZendeRaMapResultsViewStateUiModel.LoadingUiState(ZendeRaMapResultsLoadingState.PaginationLoading)
            // Type 2 shows a pagination error whose retry resubscribes to results through
            // RetryAction. Unmatched types, such as 7, use RefreshResultsAction instead.
            2 -> vm.showPaginationError(RetryAction(vm))
            3 -> {
                vm.analytics.apply {
                    contextData = mapOf(
                        "holidayResultView" to "holidayResultMapView"
                    )
                    trackEvent(
                        AnalyticsEvents.holidayResultsSelect
                    )
                }
                // After the select event is tracked, the stored filters from getFilters(0) are
                // handed to a type 5 instance, and read errors go to TdaConsumers.consumeOnError.
                vm.compositeDisposable.add(
                    vm.interactor.filtersRepository.getFilters(0)
                        .applySingleSchedulers(vm.schedulerProvider)
                        .subscribe(MapResultsCallback(vm, 5), TdaConsumers.consumeOnError)
                )
            }
            // Type 4 expects a Boolean and puts it in the same slot that type 6 fills with the
            // more-results flag.
            4 -> vm.viewState.value = ZendeRaMapResultsViewStateUiModel.DisplayDataUIState(
                vm.buildResultsCountText(vm.carouselTiles),
                value as Boolean
            )
            5 -> {
                val filters = value as FiltersEntity
                // Nothing is tracked when no filters are selected. A null price-toggle comparison
                // counts as not price per person.
                if (filters.selectedFilters.isNotEmpty()) {
                    vm.analytics.apply {
                        val isPricePerPerson = vm.listUtil.comparePriceToggleTitle(filters) ?: false
                        val selectedFilters = buildFilterAnalyticsKey(
                            filters,
                            vm.analytics.filters,
                            modelMapper,
                            isPricePerPerson
                        )
                        contextData = mapOf(
                            "holidayResultView" to "holidayResultMapView",
                            "filtersSelected" to selectedFilters
                        )
                        trackEvent(
                            AnalyticsEvents.holidayResultsFiltersSelected
                        )
                    }

                }
            }
            6 -> {
                // Type 6 receives the pair built by apply for the non-zero types: the more-results
                // flag first, then the marker list.
                val cam = value as kotlin.Pair<Boolean, List<ZendeRaResultsMapMarkerUiModel>>

                val requestData = vm.interactor.getRequestData()
                // With no stored marker index no pin is highlighted and no zoom on a pin is
                // requested.
                vm.interactor.emptyOperator.getIndex(requestData?.hashCode() ?: 0).run {
                    // markerId is the index stored for this request's hash, which is 0 when there
                    // is no request data.
                    val markerId = this
                    cam.second.find { marker ->
                        marker.id == markerId
                    }?.apply {
                        // Only the matching marker switches to the selected pin drawable, and this
                        // happens before the list is published.
                        changeSelection(
                            true,
                            R.drawable.ic_pin_selected,
                            1E6f
                        )
                    }

                    vm.markers.value = cam.second
                    vm.viewState.value = ZendeRaMapResultsViewStateUiModel.DisplayDataUIState(
                        vm.buildResultsCountText(vm.carouselTiles),
                        cam.first
                    )
                    // A stored marker while the camera awaits zoom zooms onto that pin. An idle
                    // camera resets the zoom. Any other state, such as a saved camera position, is
                    // left unchanged.
                    if(markerId != null && vm.selectedState.value == MapCameraState.AwaitingZoomState)
                        vm.selectedState.postValue(MapCameraState.CameraMapZoomOnSelectedPin(markerId))
                    else if(vm.selectedState.value == MapCameraState.IdleCameraState) {
                        vm.selectedState.postValue(MapCameraState.ResetZoomState)
                    }
                }
            }
            else -> vm.showPaginationError(RefreshResultsAction(vm))
        }
    }

    override fun apply(t: Any): Any {
        return when (type) {
            // Entities without accommodation geo are dropped, so the marker list can be shorter
            // than the stored results. A missing product name becomes an empty title.
            0 -> (t as List<ZendeRaResultEntity>).mapNotNull { entity ->
                val geo = entity.holiday.accommodation?.geo
                if (geo != null) {
                    ZendeRaResultsMapMarkerUiModel(
                        entity.id,
                        geo.latitude,
                        geo.longitude,
                        entity.holiday.productName ?: "",
                        -1.0f
                    )
                } else {
                    null
                }
            }
            else -> {
                // This branch returns a Single rather than a value, which is why PagedListObserver
                // uses it in flatMap. The pins pass through unchanged as the second item of the
                // pair.
                val listOfPins = t as List<ZendeRaResultsMapMarkerUiModel>
                val interactor = viewModel.interactor
                // A failed request counts as no more results; a page with holidays means more are
                // available.
                rxSingle {
                    interactor.repository.getZendeRaResults(
                        interactor.mapDataSourceFactory.paginationModel.zendeRaResultsRequest
                    ).map { !it.response?.holidays.isNullOrEmpty() }.getOrDefault(false)
                }.map { isMoreResultsAvailable -> Pair(isMoreResultsAvailable, listOfPins) }
            }
        }
    }
}
