/*
 * Renders one review as a horizontally padded, vertically scrolling column: a header row with the
 * reviewer's name and country/date on the left and a starred rating on the right, then the review
 * text below it. ReviewUiScreen hands the model's fields to RowSpaceBetweenTitleAndIcon, which
 * lays out the name block and passes the rating string to TuiTitleWithIcon. TuiTitleWithIcon
 * splits the rating on "/" to bold the score. Spacing and most colors are read from
 * TuiThemeAccessors, and the preview supplies a sample model inside TuiTheme.
 */
package com.valraren.tda.components.excursions.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.valraren.tda.R
import com.valraren.tda.components.excursions.models.ReviewUiModel
import com.valraren.tda.ui.theme.TuiTheme
import com.valraren.tda.ui.theme.TuiThemeAccessors
import com.valraren.tda.ui.theme.primitives.tuiTypeBodyOne
import com.valraren.tda.ui.theme.primitives.tuiTypeBodyTwo
import com.valraren.tda.ui.theme.primitives.tuiTypeSubTitleBold

/**
 * The scroll state is remembered, so the scroll position survives recomposition; horizontal
 * padding is applied before scrolling, so it stays fixed while the content scrolls.
 */
@Composable
fun ReviewUiScreen(
    modifier: Modifier = Modifier,
    review: ReviewUiModel
) {

    // The caller's modifier goes to the header row, not to the scrolling column
    Column(
        modifier = Modifier
            .padding(horizontal = TuiThemeAccessors.getDimensions().spaceM)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top
    ) {
        RowSpaceBetweenTitleAndIcon(
            modifier = modifier,
            userName = review.userName,
            countryAndDate = review.countryAndDate,
            rating = review.rating
        )

        Spacer(modifier = Modifier.height(TuiThemeAccessors.getDimensions().spaceS))

        // Only the first component of the commentData Triple is shown; the other two components
        // are not read here.
        val first = review.commentData.first

        // The bottom padding of spaceM leaves a gap below the text at the end of the scrollable
        // content.
        tuiTypeBodyOne(
            modifier = Modifier.padding(bottom = TuiThemeAccessors.getDimensions().spaceM),
            text = first,
            color = TuiThemeAccessors.getColors().textPrimary
        )
    }

}

/**
 * Builds a sample model and draws it inside TuiTheme on a white background; its rating "3.4/5"
 * renders as a bold "3.4" followed by "/5".
 */
@Composable
fun ReviewUiScreenPreview() {
    val review = ReviewUiModel(
        userName = "Homer Simpson",
        rating = "3.4/5",
        countryAndDate = "Springfield - 1987-05-26",
        commentData = Triple("Homer Jay Simpson is one of the main characters of the American animated sitcom The Simpsons. He is voiced by Dan Castellaneta and first appeared, along with the rest of his family, in The Tracey Ullman Show short \"Good Night\" on April 19, 1987. Homer was created and designed by cartoonist Matt Groening while he was waiting in the lobby of producer James L. Brooks's office. Groening had been called to pitch a series of shorts based on his comic strip Life in Hell but instead decided to create a new set of characters. He named the character after his father, Homer Groening. After appearing for three seasons on The Tracey Ullman Show, the Simpson family got their own series on Fox, which debuted December 17, 1989. The show was later acquired by Disney in 2019.",0,0)
    )

    TuiTheme {
        Column(modifier = Modifier.background(Color.White), verticalArrangement = Arrangement.Top) {
            ReviewUiScreen(
                modifier = Modifier,
                review = review
            )
        }
    }
}


@Composable
fun RowSpaceBetweenTitleAndIcon(
    modifier: Modifier,
    userName: String,
    countryAndDate: String,
    rating: String,
) {

    // SpaceBetween puts the name column at the start and the rating at the end, which needs the
    // row to fill the full width.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = TuiThemeAccessors.getDimensions().spaceXs),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {

        // This child overrides the row's Top alignment, so the name block is centred vertically
        // against the rating.
        Column(
            modifier = Modifier.align(Alignment.CenterVertically),
            horizontalAlignment = Alignment.Start
        ) {
            tuiTypeSubTitleBold(
                text = userName,
                color = Color.Black
            )
            Spacer(modifier = Modifier.height(TuiThemeAccessors.getDimensions().spaceXxs))

            tuiTypeBodyTwo(
                text = countryAndDate,
                color = TuiThemeAccessors.getColors().textSecondary
            )
        }

        // This child's fillMaxWidth takes whatever width the name column leaves, and its End
        // arrangement keeps the star and score at the right edge.
        TuiTitleWithIcon(
            modifier = Modifier,
            title = rating, icon = R.drawable.ic_star_filled
        )
    }
}

@Composable
fun TuiTitleWithIcon(
    modifier: Modifier,
    title: String,
    icon: Int?,
) {
    // A rating without "/" such as "4" splits to ["4"], so first and last are the same and it
    // renders as "4/4"; an empty title renders as just "/".
    val mySplitTitle = title.split("/")

    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When icon is null, only the rating text is drawn; otherwise the drawable is tinted with
        // the sj_orange color resource.
        icon?.let {
            Image(
                painter = painterResource(icon),
                contentDescription = "",
                modifier = Modifier.align(Alignment.CenterVertically),
                colorFilter = ColorFilter.tint(colorResource(id = R.color.sj_orange))
            )

        }
        // Bold part before the first "/", then "/" and the part after the last one
        val annotatedString = buildAnnotatedString {
            withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                append(mySplitTitle.first())
            }
            append("/" + mySplitTitle.last())
        }
        // The start padding of spaceXxs separates the text from the star icon.
        Text(
            text = annotatedString,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(start = TuiThemeAccessors.getDimensions().spaceXxs)
        )
    }
}
