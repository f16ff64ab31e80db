/*
 * Builds a bordered, rounded card from a ContentCardModel. The card has an optional leading image,
 * a text column holding a title, a description and an upper-case call-to-action, and an optional
 * trailing menu icon. ContentCard passes each model-driven section into ContentCardLayout, which
 * owns the Row and Column arrangement and provides the card colors through LocalContentCardColors.
 * The section composables read those colors when they run, so they take whatever colors the layout
 * was given. Sections whose data is empty or null draw nothing, or a spacer where an edge gap must
 * be kept, and taps on the CTA or menu call back with the same model.
 */
package com.valraren.tda.ui.theme.compoundcomponents

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.valraren.tda.ui.R
import com.valraren.tda.ui.image.TuiGenericImage
import com.valraren.tda.ui.image.TuiUiNetworkImage
import com.valraren.tda.ui.models.ContentCardModel
import com.valraren.tda.ui.theme.TuiTheme
import com.valraren.tda.ui.theme.TuiThemeAccessors
import com.valraren.tda.ui.theme.primitives.tuiTypeBodyTwo
import com.valraren.tda.ui.theme.primitives.tuiTypeCtaText
import com.valraren.tda.ui.theme.primitives.tuiTypeLightH6

/**
 * Both callbacks receive the model itself, so one handler can serve many cards, and by default
 * they are the shared no-op objects. The section lambdas are invoked inside ContentCardLayout, so
 * the colors they read are the ones passed here as colors, supplied by the layout's own provider.
 */
@Composable
fun ContentCard(
    model: ContentCardModel,
    modifier: Modifier = Modifier,
    onClick: (ContentCardModel) -> Unit = NoOpContentCardAction,
    onAction: (ContentCardModel) -> Unit = NoOpContentCardSecondAction,
    colors : ContentCardColors = tuiContentCardColors(),
) {
    CompositionLocalProvider(
        LocalContentCardColors provides tuiContentCardColors(),
    ) {
        ContentCardLayout(
            modifier = modifier,
            topSection = { ComposeImage(model = model) },
            headerSection = { ComposeTitle(model = model) },
            bodySection = { ComposeDescription(model = model) },
            clickSection = {
                ComposeCta(
                    model = model, onClick,
                )
            },
            actionSection = {
                ComposeMenu(
                    model = model,
                    onAction,
                )
            },
            colors = colors
        )
    }
}

@Composable
fun ComposeTitle(model: ContentCardModel) {
    // An empty title composes nothing. ComposeDescription then raises its own top padding to
    // xLarge to keep the same gap.
    if (model.title.isNotEmpty()) {
        // Capped at two lines, while the description below allows four.
        tuiTypeLightH6(
            modifier = Modifier.padding(
                start = TuiThemeAccessors.dimensions.xLarge,
                top = TuiThemeAccessors.dimensions.xLarge,
            ),
            textAlign = TextAlign.Start,
            text = model.title,
            maxLines = 2,
            color = LocalContentCardColors.current.title,
        )
    }
}

@Composable
fun ComposeDescription(model: ContentCardModel) {
    if (model.description.isNotEmpty()) {
        // The top padding depends on the title. With a title, xSmall separates the two texts.
        // Without one, xLarge matches the gap the title would have left, so the first text line
        // sits xLarge below the column top either way.
        tuiTypeBodyTwo(
            modifier = Modifier.padding(
                start = TuiThemeAccessors.dimensions.xLarge,
                top = if (model.title.isNotEmpty()) TuiThemeAccessors.dimensions.xSmall else TuiThemeAccessors.dimensions.xLarge,
            ),
            textAlign = TextAlign.Start,
            text = model.description,
            maxLines = 4,
            color = LocalContentCardColors.current.description,
        )
    }
}

@Composable
fun ComposeImage(model: ContentCardModel) {
    // A non-empty URL wins over a drawable. A null or empty URL falls through to imageDrawable,
    // and with neither nothing is drawn, so the text column moves to the card's start.
    if (model.imageUrl?.isNotEmpty() == true) {
        // Padding comes before clip and size, so the xLarge margin on start, top and bottom lies
        // outside the rounded dimen_36 square. No end padding is needed because the text column
        // adds its own start padding.
        TuiUiNetworkImage(
            url = model.imageUrl!!,
            modifier = Modifier
                .padding(
                    start = TuiThemeAccessors.dimensions.xLarge,
                    top = TuiThemeAccessors.dimensions.xLarge,
                    bottom = TuiThemeAccessors.dimensions.xLarge,
                )
                .clip(RoundedCornerShape(dimensionResource(id = R.dimen.dimen_4)))
                .size(dimensionResource(id = R.dimen.dimen_36)),
        )
    } else if (model.imageDrawable != null) {
        // Uses the same margin, clip and size as the URL branch, so both image sources take
        // identical space.
        TuiGenericImage(
            model.imageDrawable!!,
            modifier = Modifier
                .padding(
                    start = TuiThemeAccessors.dimensions.xLarge,
                    top = TuiThemeAccessors.dimensions.xLarge,
                    bottom = TuiThemeAccessors.dimensions.xLarge,
                )
                .clip(RoundedCornerShape(dimensionResource(id = R.dimen.dimen_4)))
                .size(dimensionResource(id = R.dimen.dimen_36)),
        )
    }
}

@Composable
fun ComposeCta(model: ContentCardModel, onClick: (ContentCardModel) -> Unit = {}) {
    // An empty actionText swaps the tappable label for a spacer. The label is shown in upper case,
    // so "Details" becomes "DETAILS".
    if (model.actionText.isNotEmpty()) {
        // The padding before clickable is an outer margin that does not react to taps. The padding
        // after it lies inside the clickable area, so the touch target is the text plus medium on every
        // side.
        tuiTypeCtaText(
            modifier = Modifier
                .padding(
                    start = TuiThemeAccessors.dimensions.medium,
                    top = TuiThemeAccessors.dimensions.xSmall,
                    bottom = TuiThemeAccessors.dimensions.medium,
                )
                .clickable { onClick(model) }
                .padding(TuiThemeAccessors.dimensions.medium),
            text = model.actionText.uppercase(),
            color = LocalContentCardColors.current.cta,
        )
    } else {
        // With no CTA, this xLarge-sized spacer keeps a bottom gap under the text so the column does
        // not end flush with the card edge.
        Spacer(
            modifier = Modifier
                .size(
                    TuiThemeAccessors.dimensions.xLarge,
                ),
        )
    }
}

@Composable
fun ComposeMenu(model: ContentCardModel, onClick: (ContentCardModel) -> Unit = {}) {
    // A null menuDrawable swaps the tappable icon for a spacer, so the card's end keeps a gap
    // either way.
    if (model.menuDrawable != null) {
        // clickable comes before padding, so the whole padded box (24 plus medium on each side)
        // responds to taps, not just the icon.
        TuiGenericImage(
            resId = model.menuDrawable!!,
            modifier = Modifier
                .clickable {
                    // Hands back the model the card was built from, so the caller knows which
                    // card's menu was tapped.
                    onClick(model)
                }
                .padding(TuiThemeAccessors.dimensions.medium)
                .size(dimensionResource(id = R.dimen.dimen_24)),
        )
    } else {
        // With no menu icon, this spacer keeps an xLarge-wide gap between the text column and the
        // card's end edge.
        Spacer(modifier = Modifier.size(TuiThemeAccessors.dimensions.xLarge))
    }
}

/**
 * A slot layout that knows nothing of the model, and any of its five slots may be left empty. It
 * provides colors as LocalContentCardColors around the whole Row, so every slot lambda, the border
 * and the background read the same values.
 */
@Composable
fun ContentCardLayout(
    modifier: Modifier = Modifier,
    topSection: @Composable () -> Unit = {},
    headerSection: @Composable () -> Unit = {},
    bodySection: @Composable () -> Unit = {},
    clickSection: @Composable () -> Unit = {},
    actionSection: @Composable () -> Unit = {},
    colors : ContentCardColors = tuiContentCardColors(),
) {
    CompositionLocalProvider(LocalContentCardColors provides colors) {
        // Modifier order matters here. clip runs first so the background is cut to the rounded
        // shape, and border precedes background so its stroke is drawn over the fill instead of
        // being hidden by it.
        Row(
            modifier = modifier
                .clip(RoundedCornerShape(dimensionResource(id = R.dimen.dimen_4)))
                .border(
                    border = BorderStroke(
                        dimensionResource(id = R.dimen.dimen_1),
                        LocalContentCardColors.current.backgroundStroke,
                    ),
                    shape = RoundedCornerShape(dimensionResource(id = R.dimen.dimen_4)),
                )
                .background(LocalContentCardColors.current.background),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // This leading slot follows the Row's Top alignment, not the centering used by the
            // text column.
            topSection()
            // weight(1f) gives the column all width left after the image and action slots, which
            // pushes actionSection to the card's end. align(CenterVertically) overrides the Row's
            // Top alignment for this child only, so short text centers against a taller image or
            // menu.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically)
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
            ) {
                // This order fixes the stack as title, description, then CTA or spacer, and the
                // top paddings inside those composables assume it.
                headerSection()
                bodySection()
                clickSection()
            }
            // This trailing slot is top-aligned like the leading one.
            actionSection()
        }
    }
}

/**
 * Each preview wraps the card in TuiTheme.ProvideTuiTheme and keeps the default no-op callbacks
 * and colors.
 */
@Preview(showBackground = true)
@Composable
fun PreviewContentCard() {
    TuiTheme.ProvideTuiTheme {
        ContentCard(model = ContentCardModel(null, "Badge", "Cancel Booking", "Support Details here", actionText = "DETAILS"))
    }
}

/**
 * Uses a long description to check the four-line cap in ComposeDescription.
 */
@Preview(showBackground = true)
@Composable
fun PreviewContentCardMaxLines() {
    TuiTheme.ProvideTuiTheme {
        ContentCard(
            model = ContentCardModel(
                null,
                "Local Transport",
                "Sample Travel Co",
                "We have been making one better group travel experience since 2015 and our aim is to help you discover the Wonders of the world",
                actionText = "DETAILS",
            ),
        )
    }
}

/**
 * Same as PreviewContentCard, except the second string is empty.
 */
@Preview(showBackground = true)
@Composable
fun PreviewContentCardImageTitle() {
    TuiTheme.ProvideTuiTheme {
        ContentCard(model = ContentCardModel(null, "", "Cancel Booking", "Support Details here", actionText = "Details"))
    }
}

/**
 * Both the second and third strings are empty, leaving only the long description and the CTA.
 */
@Preview(showBackground = true)
@Composable
fun PreviewContentCardNoTitle() {
    TuiTheme.ProvideTuiTheme {
        ContentCard(
            model = ContentCardModel(
                null,
                "",
                "",
                "We have been making one better group travel experience since 2015 and our aim is to help you discover the Wonders of the world",
                actionText = "DETAILS",
            ),
        )
    }
}

/**
 * The third string is empty, and the others match PreviewContentCard.
 */
@Preview(showBackground = true)
@Composable
fun PreviewContentCardTitleOnly() {
    TuiTheme.ProvideTuiTheme {
        ContentCard(model = ContentCardModel(null, "Badge", "", "Support Details here", actionText = "DETAILS"))
    }
}

/**
 * Sets imageDrawable, not imageUrl, so ComposeImage takes its drawable branch. menuDrawable adds
 * the trailing icon.
 */
@Preview(showBackground = true)
@Composable
fun PreviewContentCardWithImageUrl() {
    TuiTheme.ProvideTuiTheme {
        ContentCard(
            model = ContentCardModel(
                title = "Travel Documents",
                description = "Your travel documents will be visible here once airline tickets have been issued.",
                actionText = "TERMS & CONDITIONS",
                menuDrawable = R.drawable.pin,
                imageDrawable = R.drawable.heart_icon,
            ),
        )
    }
}

/**
 * actionText stays at the model's default, so the CTA slot shows the spacer when that default is
 * empty.
 */
@Preview(showBackground = true)
@Composable
fun PreviewContentCardCardNoCta() {
    TuiTheme.ProvideTuiTheme {
        ContentCard(
            model = ContentCardModel(
                title = "Travel Documents",
                description = "Your travel documents will be visible here once airline tickets have been issued.",
                menuDrawable = R.drawable.pin,
                imageDrawable = R.drawable.heart_icon,
            ),
        )
    }
}

/**
 * Among the image fields only menuDrawable is set, with a different icon from the previous
 * previews.
 */
@Preview(showBackground = true)
@Composable
fun PreviewContentCardNoImage() {
    TuiTheme.ProvideTuiTheme {
        ContentCard(
            model = ContentCardModel(
                title = "Travel Documents",
                description = "Your travel documents will be visible here once airline tickets have been issued.",
                actionText = "TERMS & CONDITIONS",
                menuDrawable = R.drawable.checklist,
            ),
        )
    }
}

/**
 * No image or menu arguments are given, so the defaults decide whether the leading slot stays
 * empty and the end spacer appears.
 */
@Preview(showBackground = true)
@Composable
fun PreviewContentCardNoImageNoMenu() {
    TuiTheme.ProvideTuiTheme {
        ContentCard(
            model = ContentCardModel(
                title = "Travel Documents",
                description = "Your travel documents will be visible here once airline tickets have been issued.",
                actionText = "TERMS & CONDITIONS",
            ),
        )
    }
}
