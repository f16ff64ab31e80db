package com.valraren.tda.ui.ratingreviews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valraren.tda.ui.text.TuiBullet
import com.valraren.tda.ui.theme.ProvideTuiTheme
import com.valraren.tda.ui.theme.TuiThemeAccessors
import com.valraren.tda.utils.indexedTestTag

/***
 * display Rating and its reviews in UI
 * @param ratingStyle style for rating to be set; the rating is only shown when both it and [rating] are set
 * @param textStyleReviews style for number of reviews and bullet text to be set
 * @param rating optional rating in "value/maximum" format
 * @param reviews number of reviews text
 * @param bullet optional bullet text shown after the reviews
 * @param index position in list
 */


@Composable
fun RatingReview(
    modifier: Modifier = Modifier,
    ratingStyle: TextStyle? = null,
    textStyleReviews: TextStyle,
    rating: String? = null,
    reviews: String,
    bullet: String? = null,
    index: Int,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp,Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The rating chip appears only when both the rating text and its style are given.
        // Otherwise the row holds just the reviews text and the optional bullet.
        rating?.let {
            ratingStyle?.let {
                OverallRating(
                    modifier = Modifier
                        .clip(RoundedCornerShape(2.dp))
                        .background(color = TuiThemeAccessors.colors.ratingBackground)
                        .padding(horizontal = 6.dp, vertical = 2.dp),
                    text = rating,
                    textStyle = ratingStyle,
                    index = index
                )
            }
        }
        TextBulletSection(reviews, bullet, textStyleReviews, index)
    }
}



/**
 * The text and bullet are emitted without a wrapping layout. Inside the Row of RatingReview they
 * become separate children, so each gets the 8dp spacing.
 */
@Composable
fun TextBulletSection(
    text: String,
    bullet: String? = null,
    textStyle: TextStyle,
    index: Int
) {
    Text(
        modifier = Modifier.indexedTestTag("number_of_reviews_test_tag",index),
        color = TuiThemeAccessors.colors.reviewsText,
        text = text,
        style = textStyle
    )
    // With no bullet, only the reviews text is emitted.
    bullet?.let {
        TuiBullet(
            index =  index,
            color = TuiThemeAccessors.colors.reviewsText,
            text = it,
            style = textStyle
        )
    }
}

@Preview
@Composable
fun RatingReviewPreview() {
    ProvideTuiTheme {
        RatingReview(
            ratingStyle = TextStyle.Default,
            textStyleReviews = TextStyle.Default,
            rating = "4.5/5",
            reviews = "120 reviews",
            index = 0
        )
    }
}
