/*
 * Accepts a nullable SortingItemUiModel and ignores it, null included, so sorting choices do
 * nothing.
 */
package com.valraren.tda.components.search.excursion.ui.results

import com.valraren.tda.ui.results.SortingItemUiModel

internal object NoOpResultsItemConsumer : (SortingItemUiModel?) -> Unit {
    override fun invoke(sortingItemUiModel: SortingItemUiModel?) {
        // no-op
    }
}
