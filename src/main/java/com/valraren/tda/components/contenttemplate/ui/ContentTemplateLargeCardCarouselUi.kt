/*
 * Draws a horizontally scrolling row of large cards from a carousel model, under a divider and a
 * heading. The top-level composable renders one card per carousel entry. Each card stacks an image
 * section over a text section, and both are coloured from the item's colour strings through
 * ColorUtils. A click is not handled here: each card passes its link and title to the onItemClick
 * callback that the carousel hands down. A sample model and a preview at the end render two
 * identical cards.
 */
package com.valraren.tda.components.contenttemplate.ui

import com.valraren.tda.components.contenttemplate.models.TuiBlue
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.valraren.tda.components.contenttemplate.models.ui.ContentTemplateLargeCardCarouselItemUiModel
import com.valraren.tda.components.contenttemplate.models.ui.ContentTemplateLargeCardCarouselUiModel
import com.valraren.tda.ui.divider.TuiDivider
import com.valraren.tda.ui.image.TuiUiNetworkImage
import com.valraren.tda.ui.theme.TuiTheme
import com.valraren.tda.ui.theme.TuiThemeAccessors
import com.valraren.utils.ColorUtils

@Composable
fun ContentTemplateLargeCardCarouselItemImageUi(
    modifier: Modifier = Modifier,
    model: ContentTemplateLargeCardCarouselItemUiModel
) {
    // The image area is a fixed 144dp high strip across the card's width, and the network image is
    // stretched to fill it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(144.dp)
    ) {
        TuiUiNetworkImage(
            url = model.image,
            modifier = Modifier
                .matchParentSize()
        )
        // The 56dp logo square sits in the bottom-left corner. Padding is applied before size, so
        // its footprint is 16 + 56 + 16 = 88dp wide by 56 + 16 = 72dp high, leaving the logo inset
        // 16dp from the start and bottom edges.
        Box(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    bottom = 16.dp
                )
                .size(56.dp),
            ) {
            ContentTemplateBrandLogo(
                modifier = Modifier
                    .matchParentSize(),
                logo = model.brandLogo
            )
        }
    }
}

@Composable
fun ContentTemplateLargeCardCarouselItemTextUi(
    modifier: Modifier = Modifier,
    model: ContentTemplateLargeCardCarouselItemUiModel
) {
    // The colour is parsed once and shared by both texts, so the title and the body always use the
    // same colour.
    val textColor = Color(ColorUtils.parseColor(LocalContext.current, model.textColor))
    // The background is parsed from the item's backgroundColor string, the same value the card's
    // Column uses, so the text area blends with the rest of the card.
    Box(
        modifier = modifier
            .background(
                color = Color(ColorUtils.parseColor(LocalContext.current, model.backgroundColor))
            ),
        ) {
        Column(
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = model.textTitle,
                modifier = Modifier.padding(
                    all = 16.dp
                ),
                color = textColor,
                style = TuiThemeAccessors.typography.subtitle1.copy(
                    fontWeight = FontWeight.SemiBold
                )
            )
            // There is no top padding because the title's 16dp bottom padding already separates
            // the two texts.
            Text(
                text = model.bodyText,
                modifier = Modifier.padding(
                    start = 16.dp,
                    end = 16.dp,
                    bottom = 16.dp
                ),
                color = textColor,
                style = TuiThemeAccessors.typography.body2
            )
        }
    }
}

@Composable
fun ContentTemplateLargeCardCarouselItemUi(
    modifier: Modifier = Modifier,
    model: ContentTemplateLargeCardCarouselItemUiModel,
    testTag: String,
    onItemClick: (String, String) -> Unit
) {
    // The card has a fixed width of 296dp and carries the per-card test tag, which lets tests
    // address each card by index.
    Card(
        modifier = modifier
            .testTag(testTag)
            .width(296.dp)
            .clickable {
                // The argument order is link first, then title, and callers must read them in that
                // order.
                onItemClick(model.link, model.textTitle)
            },
        shape = RoundedCornerShape(2.dp),
        elevation = 4.dp) {
        // The same background colour is painted across the whole card, so the space left by the
        // Spacer below the text matches the text section.
        Column(
            modifier = Modifier
                .background(
                    color = Color(
                        ColorUtils.parseColor(
                            LocalContext.current,
                            model.backgroundColor
                        )
                    )
                ),
            verticalArrangement = Arrangement.Top,
        ) {
            ContentTemplateLargeCardCarouselItemImageUi(modifier = modifier, model = model)
            ContentTemplateLargeCardCarouselItemTextUi(modifier = modifier, model = model)
            // The weighted Spacer takes up whatever height is left under the text. Under the Row's
            // IntrinsicSize.Max height, this lets shorter cards stretch to the height of the
            // tallest one.
            Spacer(
                modifier = Modifier.weight(
                    weight = 1f
                ),
            )
        }
    }
}

@Composable
fun ContentTemplateLargeCardCarouselUi(
    modifier: Modifier = Modifier,
    model: ContentTemplateLargeCardCarouselUiModel,
    onItemClick: (String, String) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top
    ) {
        // The divider gets 16dp of padding on every side, which separates it from the title below.
        TuiDivider(modifier = Modifier.padding(
            all = 16.dp
        ))
        // The caller's modifier goes to this title text, not to the outer Column or the Row.
        Text(
            text = model.title,
            modifier = modifier
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    bottom = 4.dp
                ),
            color = Color.Black,
            style = TuiThemeAccessors.typography.h5
        )
        // The padding comes after horizontalScroll, so the 16dp margin is part of the scrolled
        // content. For example, two cards need 296 × 2 + 16 + 32 = 640dp of content width.
        Row(
            modifier = Modifier
                .horizontalScroll(rememberScrollState())
                .padding(all = 16.dp)
                .height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Tags are built from the prefix and the index, so the second sample card becomes
            // "contentTemplateLargeCardCarouselTestTag_1". An empty carousel still shows the
            // divider and the title.
            model.carousel.forEachIndexed { index, itemCard ->
                ContentTemplateLargeCardCarouselItemUi(
                    modifier = Modifier,
                    model = itemCard,
                    testTag = "${model.prefixTestTag}_${index}",
                    onItemClick = onItemClick)
            }
        }
    }
}

/**
 * Preview content: two cards of the same sample holiday.
 */
private val sampleModel = ContentTemplateLargeCardCarouselUiModel(
    title = "title",
    carousel = List(2) {
        // List(2) calls this lambda twice with the same values, which gives two identical cards.
        ContentTemplateLargeCardCarouselItemUiModel(
            textTitle = "textTitle",
            bodyText = "bodyText",
            backgroundColor = "000000",
            textColor = "ffffff",
            link = "link",
            brandLogo = TuiBlue
        )
    },
    prefixTestTag = "contentTemplateLargeCardCarouselTestTag"
)

/**
 * The preview renders the sample model inside TuiTheme and uses a click handler that ignores both
 * arguments.
 */
@Composable
fun ContentTemplateLargeCardCarouselUiPreview() {
    TuiTheme {
        ContentTemplateLargeCardCarouselUi(model = sampleModel, onItemClick = { _, _ -> })
    }
}
