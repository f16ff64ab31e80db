/*
 * Resets the excursion results to their default filters on the given coroutine scope. The
 * repository first falls back to the defaults for the current excursion type. Then the paging
 * manager takes the data's filters, the filter bar shows zero selected, the results return to
 * their initial state and a no-results event fires. If the fallback throws, runCatching catches it
 * and none of these updates run.
 */
package com.valraren.tda.components.search.excursion.viewmodels

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.search.state2.SearchState

    internal class ClearFiltersAndRefreshCoroutine(val scope: CoroutineScope,val viewModel: ExcursionResultsViewModel) {
    fun clearFiltersAndRefresh() {
       scope.launch {
           runCatching {
               viewModel.filtersRepository.fallbackToDefaultFilters(viewModel.excursionResultsData.excursionType)
           }.onSuccess {
               viewModel.pagingSourceModelManager.selectedFilters = viewModel.excursionResultsData.filters
               viewModel.pendingActions.value = FiltersState(selectedFiltersSize = 0, isVisible = true)
               viewModel.resultState.value = SearchState.InitialState
               viewModel.noResultsEvent.value = Unit
           }
        }
    }
}
