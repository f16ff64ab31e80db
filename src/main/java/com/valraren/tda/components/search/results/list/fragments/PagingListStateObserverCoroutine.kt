package com.valraren.tda.components.search.results.list.fragments

import androidx.paging.LoadState
import com.valraren.tda.components.search.results.list.models.ui.ZendeRaListResultsViewStateUiModel
import com.valraren.tda.components.search.results.list.pagination.ZendeRaListResultsMediatorError
import java.util.Objects
import kotlinx.coroutines.flow.collect
import app.viewpager.ViewPagerIdling

/**
 * Observes the load states of the results adapter.
 *
 * - If the refresh state is Loading, the view state is set to LoadingUiState(true).
 * - If the refresh state is Error, handleSearchError is called with the error (or the wrapped error of a
 *   ZendeRaListResultsMediatorError) and whether the adapter is empty.
 * - If the append state is Loading, setPaginationLoading is called with true.
 * - If the append state is Error, handlePaginationError is called with the error.
 * - If both the refresh and append states are NotLoading, the item count is stored and the view state
 *   is set to DisplayDataUiState.
 */
internal suspend fun ZendeRaResultsFragment.startObservingPagingListState() {
    // collect does not return while the flow stays active. This call suspends until its scope is
    // cancelled.
    resultsAdapter.loadStateFlow.collect { loadStates ->
        if (loadStates.refresh is LoadState.Loading) {
            resultsViewModel.viewState.value = ZendeRaListResultsViewStateUiModel.LoadingUiState(true)
        } else if (loadStates.refresh is LoadState.Error) {
            // Mediator errors are unwrapped so handleSearchError receives the cause.
            // fromPagination is true exactly when the adapter holds no items.
            when (val error = (loadStates.refresh as LoadState.Error).error) {
                is ZendeRaListResultsMediatorError -> resultsViewModel.handleSearchError(throwable = error.throwable, isSearchResultError = resultsAdapter.itemCount == 0)
                else -> resultsViewModel.handleSearchError(throwable = (loadStates.refresh as LoadState.Error).error, isSearchResultError = resultsAdapter.itemCount == 0)
            }
        }

        // The append checks run regardless of the refresh result, so one emission can update both
        // states.
        if (loadStates.append is LoadState.Loading) { // handles the loading scenario for append states
            resultsViewModel.setPaginationLoading(loading = true)
        } else if (loadStates.append is LoadState.Error) { // handles the error scenario for append states
            resultsViewModel.handlePaginationError(throwable = (loadStates.append as LoadState.Error).error)
        }
        if (loadStates.refresh is LoadState.NotLoading && loadStates.append is LoadState.NotLoading) { // handles 'data loaded successfully' scenario from paging 3 observers
            with(resultsViewModel) {
                // selectedIndex takes the loaded item count, so 20 loaded items gives 20.
                selectedIndex = resultsAdapter.itemCount
                viewState.value = ZendeRaListResultsViewStateUiModel.DisplayDataUiState
            }

            // This throws NullPointerException if idlingHolder is null.
            Objects.requireNonNull(ViewPagerIdling.idlingHolder)
        }
    }
}
