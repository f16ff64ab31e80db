/*
 * Drives ResultsUi from a fixed list of cards for previews. The list becomes one static
 * PagingData, is emitted by a one-shot flow and is collected into lazy paging items. Every screen
 * callback is a no-op object, and the grid column count follows the window size.
 */
package com.valraren.tda.components.search.excursion.ui.results

import androidx.compose.runtime.Composable
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.search.excursion.screenactions.ExcursionsResultsScreenActions
import com.valraren.tda.utils.WindowSize
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class ExcursionsResultsPreviewContent(
    private val cards: List<BaseViewModel>,
    private val windowSize: WindowSize,
) {
    @Composable
    operator fun invoke() {
        // PagingData.from gives data that is already loaded, so no paging source or network call
        // takes part.
        val pagingData: PagingData<BaseViewModel> = PagingData.from(cards)
        val flow: Flow<PagingData<BaseViewModel>> = flowOf(pagingData)
        val items: LazyPagingItems<BaseViewModel> = flow.collectAsLazyPagingItems()
        val actions = ExcursionsResultsScreenActions(
            NoOpCardUiModelConsumer,
            NoOpCardUiModelAction,
            NoOpResultsItemConsumer,
            NoOpAction,
            NoOpStringConsumer,
            NoOpVoidAction,
            NoOpErrorHandler
        )
        // Compact gives 1 column, Medium 2, and any other size 3.
        val spanCount = when (windowSize) {
            WindowSize.Compact -> 1
            WindowSize.Medium -> 2
            else -> 3
        }
        ResultsUi(
            resultsPagingItems = items,
            excursions = listOf(),
            screenActions = actions,
            translate = ArrowLabelProvider,
            spanCount = spanCount,
        )
    }
}
