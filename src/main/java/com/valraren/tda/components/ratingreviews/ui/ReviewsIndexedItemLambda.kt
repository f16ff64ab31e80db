/*
 * Draws one paged review row: the review if the slot holds one, then a divider unless the row is
 * the last.
 */
package com.valraren.tda.components.ratingreviews.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import com.valraren.tda.components.ratingreviews.models.ReviewsUIModel
import com.valraren.tda.ui.divider.TuiDivider

internal class ReviewsIndexedItemLambda(val items: LazyPagingItems<ReviewsUIModel>) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int, item: ReviewsUIModel?) {
        item?.let {
            ReviewItem(model = it, index = index)
        }
        // With itemCount 3, rows 0 and 1 get a divider and row 2 does not.
        if (index < items.itemCount.minus(1))
            TuiDivider()
    }
}
