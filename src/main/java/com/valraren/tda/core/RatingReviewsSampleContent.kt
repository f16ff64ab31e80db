/*
 * Top-level composable lambda whose body is a single RatingReviewPreview call.
 */
package com.valraren.tda.core

import androidx.compose.runtime.Composable
import com.valraren.tda.ui.ratingreviews.RatingReviewPreview

val RatingReviewsSampleContent: @Composable () -> Unit = {
    RatingReviewPreview()
}
