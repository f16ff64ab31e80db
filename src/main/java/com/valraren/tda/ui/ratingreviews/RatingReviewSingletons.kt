/*
 * Stores one composable lambda that stacks four RatingReview calls 5dp apart, each showing "150
 * reviews" and covering every combination of a rating being present or absent and a bullet being
 * present or absent.
 */
package com.valraren.tda.ui.ratingreviews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valraren.tda.ui.theme.TuiThemeAccessors

object RatingReviewSingletons {
    val ratingReviewLambda: @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.Top) {
            // Sets both rating and bullet, with body2 for the rating and the review text.
            RatingReview(
                ratingStyle = TuiThemeAccessors.typography.body2,
                textStyleReviews = TuiThemeAccessors.typography.body2,
                rating = "4.5/5",
                reviews = "150 reviews",
                bullet = "Excellent",
                index = 0
            )
            Spacer(modifier = Modifier.height(5.dp))
            // Matches the call above except that bullet is omitted, so RatingReview uses its own
            // default for it.
            RatingReview(
                ratingStyle = TuiThemeAccessors.typography.body2,
                textStyleReviews = TuiThemeAccessors.typography.body2,
                rating = "4.5/5",
                reviews = "150 reviews",
                index = 0
            )
            Spacer(modifier = Modifier.height(5.dp))
            // Omits rating and ratingStyle, keeps the bullet, and switches the review text to h6.
            RatingReview(
                textStyleReviews = TuiThemeAccessors.typography.h6,
                reviews = "150 reviews",
                bullet = "Excellent",
                index = 0
            )
            Spacer(modifier = Modifier.height(5.dp))
            // Omits rating, ratingStyle and bullet together, passing only the h6 review text and
            // index.
            RatingReview(
                textStyleReviews = TuiThemeAccessors.typography.h6,
                reviews = "150 reviews",
                index = 0
            )
        }
    }
}
