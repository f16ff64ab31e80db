/*
 * Maps each filter emission for the current excursion type into a FiltersState, with the
 * selected-filter count (null counts as zero) and a visibility flag, and pushes it into
 * pendingActions. Mapping runs on the IO dispatcher, while collection stays in the caller's
 * context.
 */
package com.valraren.tda.components.search.excursion.viewmodels

import com.valraren.tda.landetec.extensions.logError
import convert.orZero
import quavimex.FilterEmptinessCheck
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class ObserveFiltersContinuation(
    private val viewModel: ExcursionResultsViewModel2,
) {

    suspend fun observeFilters() {
        val filters = viewModel.filtersRepository.observeFilters(
            viewModel.excursionResultsData.excursionType
        )
            .map { filter ->
                FiltersState(
                    selectedFiltersSize = filter?.selectedFilters?.size.orZero(),
                    isVisible = filter?.filters?.let { !FilterEmptinessCheck.hasNoSelections(it) } == true
                )
            }.catch { cause ->
                cause.logError(viewModel.crashlyticsHandler)
                // After an upstream failure the screen gets a hidden, zero-count state, and the
                // stream then completes.
                emit(FiltersState(0, false))
            }.flowOn(
                viewModel.dispatcherProvider.io()
            ).collect { filterState ->
                viewModel.pendingActions.value = filterState
            }
    }
}
