/*
 * Binds one review model to its position, so invoking the object draws that review item.
 */
package com.valraren.tda.components.ratingreviews.ui

import androidx.compose.runtime.Composable
import com.valraren.tda.components.ratingreviews.models.ReviewsUIModel

internal class ReviewItemLambda(val model: ReviewsUIModel, val index: Int) {
    @Composable
    operator fun invoke() {
        ReviewItem(model, index)
    }
}
