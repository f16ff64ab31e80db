/*
 * Renders a rating as a star icon followed by the rating text, with the part before the slash in
 * bold and the rest in normal weight, and a preview shows it inside the theme. The caller passes
 * the text in "value/maximum" form and an index that makes each test tag unique within a list.
 */
package com.valraren.tda.ui.ratingreviews

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valraren.tda.ui.R
import com.valraren.tda.ui.theme.ProvideTuiTheme
import com.valraren.tda.utils.indexedTestTag

/***
 * display overall rating in UI
 * @param text rating in "value/maximum" String format
 * @param textStyle style for rating to be set
 * @param index position in list
 * @param modifier [Modifier] to set modifiers like height width ect
 * @param color [Color] color of the rating text
 */

@Composable
fun OverallRating(
    modifier: Modifier = Modifier,
    text: String,
    textStyle: TextStyle,
    index: Int,
    color: Color = androidx.compose.ui.graphics.Color.White
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The star is always tinted with the orange color resource, whatever the color parameter
        // is, which only affects the text.
        Image(
            painter = painterResource(id = R.drawable.ic_star_filled),
            contentDescription = "rating_icon",
            modifier = Modifier.indexedTestTag("rating_icon", index),
            colorFilter = ColorFilter.tint(colorResource(id = R.color.sj_orange))
        )
        // Only the first and last pieces are used: "4.5/5" shows bold "4.5" then "/5", and text
        // without a slash such as "4" yields one piece, so it shows "4/4".
        val rating: List<String> = text.split("/")
        Text(
            modifier = Modifier.indexedTestTag("rating_value", index),
            color = color,
            text = buildAnnotatedString {
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(rating.first())
                }
                // The slash is added back here because split removes it.
                withStyle(SpanStyle(fontWeight = FontWeight.Normal)) {
                    append("/${rating.last()}")
                }
            },
            style = textStyle
        )
    }
}


@Preview
@Composable
fun OverallRatingPreview() {
    ProvideTuiTheme {
        // The color is left at its default of white.
        OverallRating(
            text = "4.5/5",
            textStyle = TextStyle.Default,
            index = 0
        )
    }
}
