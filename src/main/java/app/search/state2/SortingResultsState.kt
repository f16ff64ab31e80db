package app.search.state2

import com.valraren.tda.ui.results.SortingItemUiModel

/**
 * Shows the sorting options available
 */
sealed class SortingResultsState {
    /**
     * Unlike the SearchState errors, equality here includes the retry lambda.
     */
    data class Error(val retry: () -> Unit) : SortingResultsState()
    data class Data(val sortingOptions: List<SortingItemUiModel>) : SortingResultsState()
}
