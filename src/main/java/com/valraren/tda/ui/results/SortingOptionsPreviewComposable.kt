/*
 * Shows the sorting control alone with two sample items, the first selected, and a handler that
 * ignores every choice.
 */
package com.valraren.tda.ui.results

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
private fun SortingOptionsPreview() {
    SortingOptions(
        modifier = Modifier,
        model = SortingOptionsUiModel(
            listOf(SortingItemUiModel("item 1", true), SortingItemUiModel("item 2", false)),
            NoOpSortingItemHandler.NO_OP
        )
    )
}
