/*
 * Restores a search from saved models. It marks the page as reloaded, installs the saved
 * pagination model and emits a copy of it. Next it publishes the sorting options and registers
 * three LiveData sources on refreshMediator. A screen view is tracked last, and only when current
 * request data exists.
 */
package com.valraren.tda.components.search.results.list.viewmodels

import com.valraren.tda.dataingestion.analytics.TrackedPropertiesType
import kotlinx.coroutines.flow.first

internal suspend fun ZendeRaListResultsViewModel.launchSearch(
    searchParams: ZendeRaResultsModels
) {
    val contextCopy = zendeRaResultsAnalytics
    isPageReloadedFromSavedState.value = true
    // The model is set before the emit, so collectors receive the restored pagination state.
    pagingRepository.pagingModel.model = searchParams.zendeRaResultsPaginationModel
    pagingRepository.mutableState.emit(pagingRepository.pagingModel.getModelCopy())

    // INFO: start observe if need new status of any of them
    sortingOptions.value = searchParams.sortingOptionUiModels

    // The indexes 0, 1 and 2 passed to ResultsObserver tag the filters, the shortlist and the
    // search form respectively.
    with(refreshMediator) {
        addSource(zendeRaResultsInteractor.filterLiveData,
            ResultsObserver(
                this@launchSearch,
                0
            )
        )
        addSource(zendeRaResultsInteractor.shortlistLiveData,
            ResultsObserver(
                this@launchSearch,
                1
            )
        )
        addSource(zendeRaResultsInteractor.searchFormLiveData,
            ResultsObserver(
                this@launchSearch,
                2
            )
        )
    }

    val currentRequestData = pagingRepository.currentRequestData()
    // This suspends until numberOfResults emits. The count is awaited even when the request data
    // is null.
    val count =
        pagingRepository.numberOfResults.first()

    currentRequestData?.let {
        // If the tracked properties are missing, the puts below are skipped and trackScreen still
        // runs with null properties.
        val trackedProperties = contextCopy
            .getTrackedProperties(TrackedPropertiesType.TEALIUM_TRACKED_PROPERTIES)
            ?.properties()
        trackedProperties?.put("screenCategory", "Search")
        trackedProperties?.put("siteSection", "Beach")
        trackedProperties?.put("screenSubCategory", "holiday_results")
        val search = contextCopy.paramsBuilder.buildTrackingParams(it, count)
        trackedProperties?.put("search", search)
        contextCopy.trackScreen("holiday_results", trackedProperties)
    }
}
