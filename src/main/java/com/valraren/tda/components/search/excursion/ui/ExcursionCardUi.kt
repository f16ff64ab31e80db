/*
 * Draws one excursion search result as a clickable card. The card shows an image with a brand
 * logo, the title with a shortlist heart, an optional rating line, optional open-days and transfer
 * rows, and a price button. Clicks on the card and on the price button both go to the same screen
 * action. The heart keeps its own toggle state in TitleRow, so it flips at once while the
 * shortlist change is reported through a separate callback. The list position goes into each test
 * tag so that every card in a list gets distinct tags.
 */
package com.valraren.tda.components.search.excursion.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valraren.tda.R
import com.valraren.tda.components.excursions.adapters.model.ExcursionsCardUIModel
import com.valraren.tda.components.excursions.models.ReviewStatisticsUiModel
import com.valraren.tda.components.search.excursion.screenactions.ExcursionsResultsScreenActions
import com.valraren.tda.landetec.ui.containers.addHeightSpacer
import com.valraren.tda.data.models.generic.Currency
import com.valraren.tda.data.models.generic.PaxType
import com.valraren.tda.data.models.generic.Price
import com.valraren.tda.ui.animations.IconZoomAnimation
import com.valraren.tda.ui.buttons.PrimaryCtaDiffMiddleTextSize
import com.valraren.tda.ui.card.TuiUiCard
import com.valraren.tda.ui.image.ImageWithBrandLogoUi
import com.valraren.tda.ui.ratingreviews.RatingReview
import com.valraren.tda.ui.theme.TuiTheme
import com.valraren.tda.utils.addTestTag
import com.valraren.utils.SymbolPosition
import java.util.Locale

@Composable
fun ExcursionCardUi(
    modifier: Modifier = Modifier,
    model: ExcursionsCardUIModel,
    position: Int,
    translate: (Int) -> String,
    screenAction: ExcursionsResultsScreenActions
) {
    // The with block lets imageUrl, isShortlisted, review, openDays and the price fields below
    // resolve straight to the model's properties.
    with(model) {
        // A tap anywhere on the card passes the whole model to onCardClick, the same call the
        // price button makes.
        TuiUiCard(
            modifier = modifier.clickable { screenAction.onCardClick.invoke(model) },
            elevation = 2.dp
        ) {
            Column {
                ImageWithBrandLogoUi(
                    url = imageUrl,
                    drawableRes = tuiCollectionLogoId,
                    index = position
                )
                Column(
                    modifier = Modifier.padding(horizontal = 12.dp)
                ) {
                    // The title row gets the shortlist callback and the model's current flag, then
                    // keeps its own copy of the flag for instant feedback.
                    TitleRow(
                        model = model,
                        onClick = screenAction.onUpdateShortList,
                        shortlisted = isShortlisted,
                        position = position
                    )

                    // The rating line and its spacer both sit inside the let block, so a card with
                    // no review leaves no empty gap. overallRating goes in as the rating, and
                    // reviewInfo goes in as the bullet.
                    review?.let {
                        RatingReview(
                            textStyleReviews = TuiTheme.typography.body2,
                            rating = it.overallRating,
                            ratingStyle = TuiTheme.typography.body2,
                            reviews = it.reviewsNumber,
                            bullet = it.reviewInfo,
                            index = position
                        )
                        addHeightSpacer(8, Modifier)
                    }

                    // Upper-casing with Locale.ROOT gives the same result on every device locale,
                    // for example "Mon, Tue" becomes "MON, TUE". A blank string hides the row and
                    // its spacer.
                    if (openDays.isNotBlank()) {
                        // This modifier sizes only the icon inside IconTextRow. The 2dp top
                        // padding nudges it down, because that row aligns its icon to the top.
                        IconTextRow(
                            modifier = Modifier
                                .padding(top = 2.dp)
                                .size(16.dp),
                            iconRes = R.drawable.calendar,
                            text = openDays.uppercase(Locale.ROOT),
                            fontWeight = FontWeight.Bold,
                            textColor = TuiTheme.colors.textPrimary,
                            testTagSuffix = "excursions_card_days_$position"
                        )
                        addHeightSpacer(8, Modifier)
                    }

                    // The transfer row appears only when the flag is true, and its label comes
                    // from the translate lookup.
                    if (transferIncluded) {
                        IconTextRow(
                            modifier = Modifier.size(16.dp),
                            iconRes = R.drawable.ic_transfer,
                            text = translate.invoke(R.string.excursions_transfer_included),
                            testTagSuffix = "excursions_card_transfer_included_$position"
                        )
                        addHeightSpacer(8, Modifier)
                    }

                    // The button text is built from three parts. For example, prefix "Adult from
                    // ", middle " £20 " and the translated per-person suffix; the spaces around
                    // the price keep it apart from its neighbours.
                    PrimaryCtaDiffMiddleTextSize(
                        modifier = Modifier
                            .clip(RoundedCornerShape(4.dp))
                            .padding(vertical = 8.dp),
                        prefix = adultFrom,
                        text = " $displayAdultPrice ",
                        suffix = translate.invoke(R.string.excursions_per_person),
                        onClick = {
                            screenAction.onCardClick.invoke(model)
                        }
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun ExcursionCardUiPreview() {
    // Builds a sample model and no-op actions so the card renders in the preview. Because
    // translate returns an empty string for every id, the per-person suffix shows empty here.
    val price = Price(PaxType(PaxType.Type.ADULT), "100")
    val currency = Currency("", "e", SymbolPosition.AFTER, null)

    val model = ExcursionsCardUIModel(
        excursionId = "id",
        title = "Camel ride in the desert and tea drinking with Tuaregs and camping",
        imageUrl = "https://www.iconpacks.net/icons/1/free-pin-icon-48-thumb.png",
        openDays = "MON, TUE, WED, THU, FRI",
        isShortlisted = true,
        currency = currency,
        adultPrice = price,
        displayAdultPrice = "\u00a32025",
        adultFrom = "Adult from ",
        childPrice = Price(paxType = PaxType(PaxType.Type.CHILD)),
        transferIncluded = false,
        tuiCollectionLogoId = R.drawable.ic_tui_collection,
        review = ReviewStatisticsUiModel(
            overallRating = "Excellent",
            reviewsNumber = "50 reviews",
            reviewInfo = "4.5"
        )
    )
    TuiTheme {
        val action = ExcursionsResultsScreenActions(
            onCardClick = {},
            onUpdateShortList = {},
            onSortingOptionSelected = {},
            launchFiltersScreen = {},
            launchDeeplink = {},
            onBookingHeaderSelected = {},
            handleError = { _, _ -> }
        )

        ExcursionCardUi(
            model = model,
            position = 0,
            translate = { "" },
            screenAction = action
        )
    }
}

@Composable
fun IconTextRow(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    iconTint: Color = TuiTheme.colors.iconSecondary,
    text: String,
    style: TextStyle = TuiTheme.typography.body2,
    fontWeight: FontWeight? = null,
    textColor: Color = TuiTheme.colors.iconSecondary,
    testTagSuffix: String
) {
    // The Row centres its children vertically, but the icon overrides this with top alignment, so
    // a wrapped multi-line text keeps its icon beside the first line.
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This local modifier shadows the parameter, so the caller's modifier applies only to the
        // icon and never to the Row or the text. The icon's test tag and content description share
        // the same "icon_" string.
        val modifier = modifier.addTestTag("icon_$testTagSuffix").align(Alignment.Top)
        Image(
            painter = painterResource(iconRes),
            contentDescription = "icon_$testTagSuffix",
            modifier = modifier,
            colorFilter = ColorFilter.tint(iconTint)
        )

        // A null fontWeight leaves the weight to the style; the "text_" tag pairs with the icon's
        // tag through the same suffix.
        Text(
            text = text,
            modifier = Modifier.addTestTag("text_$testTagSuffix"),
            color = textColor,
            fontWeight = fontWeight,
            style = style
        )
    }
}

@Composable
fun TitleRow(
    model: ExcursionsCardUIModel,
    shortlisted: Boolean,
    onClick: (ExcursionsCardUIModel) -> Unit,
    position: Int
) {
    // Seeded from shortlisted and kept across recompositions, so the heart flips at once on
    // tap. A later change to the shortlisted argument or the model reseeds it, because both are
    // remember keys.
    val shortlistToggleState = remember(model, shortlisted) { mutableStateOf(shortlisted) }
    // The title takes weight 1f, so it fills whatever width the fixed 32dp heart leaves. Titles
    // longer than two lines are cut off.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp, bottom = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier
                .weight(1f)
                .testTag("excursions_card_title_$position"),
            text = model.title,
            maxLines = 2,
            style = TuiTheme.typography.h6,
            color = Color.Black,
        )

        // The icon choice and the animate flag both read the local state, so a tap changes the
        // icon and starts the zoom in the same recomposition.
        IconZoomAnimation(
            iconRes = if (shortlistToggleState.isShortlisted()) {
                R.drawable.ic_heart_filled
            } else {
                R.drawable.ic_heart_empty
            },
            animate = shortlistToggleState.isShortlisted(),
            testTag = "shortlist_heart_icon_$position",
            tint = TuiTheme.colors.iconPrimary,
            onClick = {
                shortlistToggleState.value = !shortlistToggleState.value
                onClick.invoke(model)
            },
            modifier = Modifier.size(32.dp)
        )
    }
}

/**
 * Returns the state's value. Reading it during composition subscribes the caller to the state,
 * which is why flipping it redraws the heart.
 */
fun MutableState<Boolean>.isShortlisted() = value
