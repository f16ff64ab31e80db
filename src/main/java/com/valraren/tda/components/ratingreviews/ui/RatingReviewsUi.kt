/*
 * Renders a paged list of reviews in Compose: a summary header, one row per loaded review, and a
 * loading footer while the next page is fetched. RatingReviewUi builds the lazy list from Paging
 * items and places ReviewSummary first and a ReviewItem for each loaded review after it. The
 * summary and every review row draw their score through RatingTextWithIcon, which splits a
 * "value/scale" string and bolds the value. Test tags carry an index so each row can be found on
 * its own; the summary rating uses -1, while review rows use their list position.
 * ShowSnackBarCompose shows a snackbar that stays until the user acts on it and reports which way
 * it was closed.
 */
package com.valraren.tda.components.ratingreviews.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag as composeTestTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import com.valraren.tda.R
import com.valraren.tda.components.excursions.models.ReviewStatisticsUiModel
import com.valraren.tda.components.ratingreviews.models.RatingReviewSummary
import com.valraren.tda.components.ratingreviews.models.ReviewsUIModel
import com.valraren.tda.ui.divider.TuiDivider
import com.valraren.tda.ui.loading.Loading
import com.valraren.tda.ui.text.ExpandableText
import com.valraren.tda.ui.text.TuiBullet
import com.valraren.tda.ui.theme.TuiTheme
import com.valraren.tda.ui.theme.TuiThemeAccessors
import com.valraren.tda.utils.indexedTestTag
import com.valraren.tda.utils.testTag
import kotlinx.coroutines.launch

/**
 * The append state is passed in apart from the paging items, so the footer reflects only the
 * loading of further pages, never the first load.
 */
@Composable
fun RatingReviewUi(
    lazyPagingItems: LazyPagingItems<ReviewsUIModel>,
    append: LoadState,
    reviewSummaryState: RatingReviewSummary
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .composeTestTag("rating_reviews_list_test_tag"),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The summary header is always the first item, so it still shows when no reviews have
        // loaded yet.
        item { ReviewSummary(reviewSummaryState) }

        // Rows are keyed by each review's hashCode(), so a row keeps its identity across page
        // loads as long as the same review produces the same hash.
        items(
            count = lazyPagingItems.itemCount,
            key = lazyPagingItems.itemKey { review -> review.hashCode() }
        ) { index: Int ->
            lazyPagingItems[index]?.let {
                ReviewItem(
                    model = it,
                    index
                )
            }
        }
        // Only the Loading state adds the footer spinner; NotLoading and Error states add no
        // footer at all.
        if (append is LoadState.Loading)
            item { Loading(Modifier.fillMaxWidth()) }
    }
}

/**
 * Builds the same header and rows from fixed sample data in a plain Column rather than a lazy
 * list, with a divider after each review; the second sample has a null comment, so its comment
 * block is skipped.
 */
@Composable
internal fun DisplayReviewPreview() {

    val reviews = listOf(
        ReviewsUIModel(
            1,
            "Tui",
            "German - 2022",
            "Lorem ipsum",
            "2.4/5"
        ),
        ReviewsUIModel(2, "Tui", "German - 2022", null, "2.4/5")
    )

    val reviewsSummary = RatingReviewSummary(
        ReviewStatisticsUiModel("Excellent", "123 Reviews", "3.3/5"),
        "from verified customers"
    )
    TuiTheme {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top
        ) {
            ReviewSummary(
                summary = reviewsSummary
            )
            reviews.forEachIndexed { index, item ->
                ReviewItem(item, index)
                TuiDivider()
            }
        }
    }
}

@Composable
internal fun ReviewSummary(summary: RatingReviewSummary) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = TuiThemeAccessors.colors.background)
            .padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Everything, including the verified-customers line, sits inside this block, so a null
        // statistics model leaves only an empty padded box with the background colour.
        summary.reviewStatisticsUiModel?.let {
            StartRatingSection(it.overallRating)
            Spacer(modifier = Modifier.height(8.dp))
            TextBulletSection(
                it.reviewsNumber,
                it.reviewInfo
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = summary.fromVerifiedCustomers,
                color = TuiThemeAccessors.colors.primaryText,
                style = TuiThemeAccessors.typography.body1,
                modifier = Modifier.testTag("from_verified_customers")
            )
        }
    }
}

@Composable
private fun StartRatingSection(overallRating: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        RatingTextWithIcon(
            rating = overallRating,
            iconRes = R.drawable.ic_star_filled,
            style = TuiThemeAccessors.typography.body1,
            fontSize = 21.sp,
            itemIndex = -1
        )
    }
}

@Composable
private fun TextBulletSection(text: String, bulletText: String? = null) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(
            8.dp,
            Alignment.CenterHorizontally
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            color = TuiThemeAccessors.colors.primaryText,
            style = TuiThemeAccessors.typography.h6,
            modifier = Modifier.testTag("number_of_reviews_test_tag")
        )
        // With a null bulletText the row shows only the review count, still centred.
        bulletText?.let {
            TuiBullet(
                text = it,
                color = TuiThemeAccessors.colors.primaryText,
                index = 0,
                weight = FontWeight.Bold
            )
        }
    }
}

@Composable
internal fun ReviewItem(
    model: ReviewsUIModel,
    index: Int
) {
    Column(
        modifier = Modifier
            .padding(vertical = 16.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = model.userName,
                color = Color.Black,
                fontWeight = FontWeight.Bold,
                style = TuiThemeAccessors.typography.body1,
                modifier = Modifier.indexedTestTag("rating_user_name", index)
            )

            // The same index as the user name tag is passed, so the icon and value tags of a row
            // line up with its name tag.
            RatingTextWithIcon(
                rating = model.ratingValue,
                iconRes = R.drawable.ic_star_filled,
                style = TuiThemeAccessors.typography.body1,
                fontSize = 17.sp,
                itemIndex = index
            )
        }

        // Country and date are capped at two lines and end in an ellipsis when longer.
        Text(
            text = model.countryAndDate,
            color = TuiThemeAccessors.colors.secondaryText,
            style = TuiThemeAccessors.typography.body2,
            modifier = Modifier
                .padding(top = 4.dp, bottom = 12.dp)
                .indexedTestTag("rating_user_country_date", index),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
        // A comment is shown only when it is non-null and has non-whitespace text; it starts
        // collapsed to 8 lines, with the row index passed on for its own tags.
        model.comment?.let {
            if (it.isNotBlank()) {
                ExpandableText(
                    modifier = Modifier,
                    text = it,
                    collapseLines = 8,
                    itemIndex = index
                )
            }
        }
    }
}

/**
 * The modifier parameter is applied to the icon image only; the surrounding Row always uses its
 * own layout.
 */
@Composable
fun RatingTextWithIcon(
    modifier: Modifier = Modifier,
    rating: String,
    iconRes: Int,
    style: TextStyle,
    fontSize: TextUnit,
    itemIndex: Int
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = "rating_icon",
            modifier = modifier.indexedTestTag(string = "rating_icon", itemIndex),
            colorFilter = ColorFilter.tint(
                colorResource(
                    id = com.valraren.tda.R.color.sj_orange
                )
            )
        )

        // For "2.4/5" the split gives ["2.4", "5"], so the text reads a bold "2.4" followed by a
        // plain "/5".
        val defaultRating = rating.split("/")

        Text(
            buildAnnotatedString {
                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) { append(defaultRating.first()) }
                append("/${defaultRating.last()}")
            },
            fontSize = fontSize,
            style = style,
            modifier = Modifier.indexedTestTag(string = "rating_value", itemIndex)
        )
    }
}

@Composable
internal fun ShowSnackBarCompose(
    snackBarHostState: SnackbarHostState,
    clearSnackBarState: () -> Unit,
    message: String,
    buttonLabel: String,
    primaryActionClick: () -> Unit = {}
) {
    // Keyed on Unit, the effect starts once when this composable enters composition; a later
    // change to message or label does not restart it, and leaving composition cancels the
    // coroutine.
    LaunchedEffect(Unit) {
        launch {
            // showSnackbar suspends until the snackbar is dismissed or its action is pressed; with
            // Indefinite duration it never times out, so the result is known only after the user
            // responds.
            val result = snackBarHostState.showSnackbar(
                message = message,
                actionLabel = buttonLabel,
                duration = SnackbarDuration.Indefinite
            )
            when (result) {
                // Only a dismissal clears the caller's state. Pressing the action runs
                // primaryActionClick and leaves that state as it is.
                SnackbarResult.Dismissed -> clearSnackBarState()
                SnackbarResult.ActionPerformed -> primaryActionClick()
            }
        }
    }
}
