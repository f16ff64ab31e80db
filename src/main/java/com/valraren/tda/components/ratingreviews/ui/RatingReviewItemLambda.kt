/*
 * Wraps a review summary in a callable object that draws that summary as a list item when given a
 * lazy-list item scope.
 */
package com.valraren.tda.components.ratingreviews.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.valraren.tda.components.ratingreviews.models.RatingReviewSummary

internal class RatingReviewItemLambda(val summary: RatingReviewSummary) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        with(lazyItemScope) { ReviewSummary(summary) }
    }
}
