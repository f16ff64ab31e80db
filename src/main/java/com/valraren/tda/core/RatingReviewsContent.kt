/*
 * Composable lambda value that calls OverallRatingPreview and does nothing else.
 */
package com.valraren.tda.core

import androidx.compose.runtime.Composable
import com.valraren.tda.ui.ratingreviews.OverallRatingPreview

val RatingReviewsContent: @Composable () -> Unit = {
    OverallRatingPreview()
}
