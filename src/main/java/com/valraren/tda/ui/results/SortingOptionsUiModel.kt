package com.valraren.tda.ui.results

/**
 * UI model for displaying the Sorting options ui.
 */
data class SortingOptionsUiModel(
    val items: List<SortingItemUiModel>,
    val onItemSelected: (item: SortingItemUiModel) -> Unit
)
