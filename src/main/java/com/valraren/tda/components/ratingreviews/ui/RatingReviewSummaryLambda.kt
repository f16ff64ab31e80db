/*
 * Wraps a review summary in a callable object that draws the summary when invoked, with no list
 * scope needed.
 */
package com.valraren.tda.components.ratingreviews.ui

import androidx.compose.runtime.Composable
import com.valraren.tda.components.ratingreviews.models.RatingReviewSummary

internal class RatingReviewSummaryLambda(val summary: RatingReviewSummary) {
    @Composable
    operator fun invoke() {
        ReviewSummary(summary)
    }
}
