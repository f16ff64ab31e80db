/*
 * Shows the loading indicator during a refresh and passes refresh and append errors to a handler
 * supplied by the caller. Only errors of type ExcursionResultsMediatorError are passed on,
 * together with whether the list holds no items.
 */
package com.valraren.tda.components.search.excursion.ui.results

import androidx.compose.runtime.Composable
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.valraren.network.models.error.NetworkError
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.search.excursion.paging.ExcursionResultsMediatorError
import com.valraren.tda.ui.loading.TuiLoadingIndicator

@Composable
fun PagingCombinedStatesUi(
    resultsPagingItems: LazyPagingItems<BaseViewModel>,
    handleError: (error: NetworkError, forEmptyResults: Boolean) -> Unit,
) {
    val loadStateFlow = resultsPagingItems.loadState
    // Only the refresh state drives the indicator, so loading further pages does not show it.
    TuiLoadingIndicator(visible = loadStateFlow.refresh is LoadState.Loading)

    // Handle pagination errors
    val handleSingleLoadState = { state: LoadState ->
        if (state is LoadState.Error) {
            (state.error as? ExcursionResultsMediatorError)?.let {
                // A count of zero tells the handler that nothing is on screen, as after a failed
                // first refresh, while a failed append with earlier pages loaded passes false.
                handleError(it.errorModel, resultsPagingItems.itemCount == 0)
            }
        }
    }

    handleSingleLoadState(loadStateFlow.refresh)
    handleSingleLoadState(loadStateFlow.append)
}
