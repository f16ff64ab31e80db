package com.valraren.tda.components.search.results.list.fragments

/**
 * Invoked when a sorting option is selected.
 * Updates the selected sorting option in the ViewModel and scrolls the list back to the top.
 */
internal class SortingOptionSelectedHandler(
    private val fragment: ZendeRaResultsFragment,
) : (String) -> Unit {

    /**
     * The ViewModel is updated before scrolling, so the list shows the first re-sorted results
     * from position 0.
     */
    override fun invoke(selectedSortingOptionId: String) {
        fragment.resultsViewModel.onSortingOptionSelected(selectedSortingOptionId)
        // Scroll to the top position
        fragment.baseRecyclerList.scrollToPosition(0)
    }
}
