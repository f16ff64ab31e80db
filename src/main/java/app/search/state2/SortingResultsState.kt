package app.search.state2

import com.valraren.tda.ui.results.SortingItemUiModel

/**
 * Shows the sorting options available
 */
sealed class SortingResultsState {
    /**
     * Unlike the SearchState errors, equality here includes the retry lambda.
     */
    data class SortingError(val retry: () -> Unit) : SortingResultsState()
    data class SortingData(val sortingOptions: List<SortingItemUiModel>) : SortingResultsState()

    /** No sorting options are offered, for example before they load or when loading fails. */
    object NoSortingOptions : SortingResultsState()
}
