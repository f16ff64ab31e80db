/*
 * Handles a load-more event for the map results and ignores the value it is given. The constructor
 * overload chosen decides the role, and only the argument order tells the two apart. In the start
 * role it records a load-more analytics event and shows a loading state. In the failure role it
 * shows an error, and the retry action offered depends on whether filters were applied.
 */
package com.valraren.tda.components.search.results.map.viewmodels

import com.valraren.tda.components.search.results.map.models.ZendeRaMapResultsErrorState
import com.valraren.tda.components.search.results.map.models.ZendeRaMapResultsLoadingState
import com.valraren.tda.components.search.results.map.models.ZendeRaMapResultsViewStateUiModel
import com.valraren.tda.dataingestion.analytics.AnalyticsEvents
import functions.ActionConsumer

class LoadMoreCallback: ActionConsumer<Any?> {
    val type: Int
    val viewModel: ZendeRaMapResultsViewModel
    val filterApplied: Boolean

    /**
     * Passing filterApplied first builds the failure handler (type 1). Both overloads take the
     * same two values, so swapping the argument order switches the behaviour.
     */
    constructor(filterApplied: Boolean, viewModel: ZendeRaMapResultsViewModel) {
        type = 1
        this.filterApplied = filterApplied
        this.viewModel = viewModel
    }

    /**
     * Passing the view model first builds the start handler (type 0).
     */
    constructor(viewModel: ZendeRaMapResultsViewModel, filterApplied: Boolean) {
        type = 0
        this.viewModel = viewModel
        this.filterApplied = filterApplied
    }

    /**
     * The argument is never read: only type and filterApplied steer the outcome.
     */
    override fun accept(t: Any?) {
        when (type) {
            0 -> {
                viewModel.apply {
                    analytics.apply {
                        contextData = mapOf(
                            "holSearchMap" to "load_more"
                        )
                        trackEvent(
                            AnalyticsEvents.holResultsMap
                        )
                    }
                    // A filtered load shows FilterLoading and leaves the camera alone. An
                    // unfiltered page load shows PaginationLoading and also asks the map to reset
                    // its zoom.
                    if (filterApplied) viewState.value =
                        ZendeRaMapResultsViewStateUiModel.LoadingUiState(ZendeRaMapResultsLoadingState.FilterLoading)
                    else {
                        viewState.value = ZendeRaMapResultsViewStateUiModel.LoadingUiState(
                            ZendeRaMapResultsLoadingState.PaginationLoading
                        )
                        // postValue delivers later on the main thread, so observers see the zoom
                        // reset after the loading state that was set synchronously above.
                        selectedState.postValue(MapCameraState.ResetZoomState)
                    }
                }
            }
            else -> viewModel.apply {
                // With filters applied, the error offers ObserveFiltersAction; otherwise the
                // pagination error retries through RefreshResultsAction.
                if (filterApplied) {
                    viewState.value = ZendeRaMapResultsViewStateUiModel.ErrorUiState(
                        ZendeRaMapResultsErrorState.NoResultsWithAppliedFiltersState(ObserveFiltersAction(viewModel))
                    )
                } else {
                    showPaginationError(RefreshResultsAction(viewModel))
                }
            }
        }
    }

}
