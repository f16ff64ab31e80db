/*
 * Renders a small-tile carousel section: a padded divider followed by a titled row of image cards.
 * ContentTemplateSmallTileCarouselUi chooses the layout from the item count and the device type.
 * Both row builders map each item model into a CardItem with an index-suffixed test tag. They put
 * the title, and the subtitle when present, into the row's title slot. A selection is reported
 * back as deeplink and title through onItemClick.
 */
package com.valraren.tda.components.contenttemplate.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valraren.tda.components.contenttemplate.models.ui.ContentTemplateSmallTileCarouselItemUiModel
import com.valraren.tda.components.contenttemplate.models.ui.ContentTemplateSmallTileCarouselUiModel
import com.valraren.tda.landetec.extensions.isTabletDevice
import com.valraren.tda.ui.card.CardItem
import com.valraren.tda.ui.divider.TuiDivider
import com.valraren.tda.ui.list.RowOfImages
import com.valraren.tda.ui.list.RowOfWeightedImages
import com.valraren.tda.ui.theme.ProvideTuiTheme
import com.valraren.tda.ui.theme.TuiThemeAccessors
import com.valraren.tda.ui.theme.primitives.tuiTypeLightH5
import com.valraren.tda.ui.theme.primitives.tuiTypeSubTitle

/**
 * Shows every item as a fixed 112 by 156 dp card in RowOfImages, with 16 dp content padding and 16
 * dp spacing between cards.
 */
@Composable
fun ContentTemplateSmallTileCarouselCardRowsUi(
    modifier: Modifier,
    model: ContentTemplateSmallTileCarouselUiModel,
    items: List<ContentTemplateSmallTileCarouselItemUiModel>,
    onItemClick: (String, String) -> Unit
) {
    // Card ids come from the item model's hashCode, so equal item models get equal ids. Test tags
    // join the model prefix and the position: prefix "tile" at index 2 gives "tile_2".
    val cardItems = items.mapIndexed { index, it ->
        val item = CardItem(
            id = it.hashCode().toString(),
            title = it.title,
            imageUrl = it.imageUrl,
            deeplink = it.deeplink,
            testTag = "${model.prefixTestTag}_$index"
        )
        item
    }
    // The selected CardItem is turned back into a (deeplink, title) pair, so callers never receive
    // the CardItem itself.
    RowOfImages(
        title = {
            tuiTypeLightH5(
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 0.dp,
                    end = 16.dp,
                    bottom = 4.dp
                ),
                text = model.title,
                color = Color.Black
            )
            model.subTitle?.let { subTitle ->
                if (subTitle.isNotEmpty()) {
                    // Reached only when subTitle is non-null and non-empty, so a string of spaces
                    // still renders. It uses the theme's secondary text color, while the title
                    // above is black.
                    tuiTypeSubTitle(
                        modifier = Modifier.padding(
                            start = 16.dp,
                            top = 0.dp,
                            end = 16.dp,
                            bottom = 4.dp
                        ),
                        text = model.subTitle,
                        color = TuiThemeAccessors.colors.secondaryText
                    )
                }
            }
        },
        list = cardItems,
        modifier = modifier,
        itemWidth = 112.dp,
        itemHeight = 156.dp,
        lazyRowPaddingValues = PaddingValues(16.dp),
        spacing = 16.dp,
        onSelected = { item ->
            onItemClick.invoke(item.deeplink, item.title)
        }
    )
}

/**
 * The preview supplies only the theme provider with empty content, so it draws none of the
 * carousel.
 */
@Preview
@Composable
fun ContentTemplateSmallTileCarouselUiPreview() = ProvideTuiTheme {}

@Composable
fun ContentTemplateSmallTileCarouselUi(
    modifier: Modifier = Modifier,
    model: ContentTemplateSmallTileCarouselUiModel,
    onItemClick: (String, String) -> Unit
) {
    // The caller's modifier is passed to the inner row, not to this Column, so the divider above
    // is not affected by it.
    Column(
        verticalArrangement = Arrangement.Top
    ) {
        TuiDivider(
            modifier = Modifier.padding(20.dp)
        )
        val items = model.items
        val itemCount = items.size
        // Exactly two items on a non-tablet device use the weighted row. Any other count,
        // including zero or one, and any count on a tablet, uses the fixed-size card row. For
        // example, three items on a phone go to the card row.
        if (itemCount != 2 || LocalContext.current.isTabletDevice()) {
            ContentTemplateSmallTileCarouselCardRowsUi(
                modifier,
                model,
                items,
                onItemClick
            )
        } else {
            // This branch runs only when itemCount is 2, so take(2) passes both items.
            ContentTemplateSmallTileCarouselWeightedRowsUi(
                modifier,
                model,
                items.take(2),
                onItemClick
            )
        }
    }
}

/**
 * Lays the items out with RowOfWeightedImages at a 112 dp height and 16 dp spacing. No item width
 * is given here, unlike the card row.
 */
@Composable
fun ContentTemplateSmallTileCarouselWeightedRowsUi(
    modifier: Modifier,
    model: ContentTemplateSmallTileCarouselUiModel,
    items: List<ContentTemplateSmallTileCarouselItemUiModel>,
    onItemClick: (String, String) -> Unit
) {
    // The mapping matches the card row, so ids and test tags are the same for the same items in
    // either layout.
    val cardItems = items.mapIndexed{ index, it ->
        val item = CardItem(
            id = it.hashCode().toString(),
            title = it.title,
            imageUrl = it.imageUrl,
            deeplink = it.deeplink,
            testTag = "${model.prefixTestTag}_$index"
        )
        item
    }
    RowOfWeightedImages(
        title = {
            tuiTypeLightH5(
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 0.dp,
                    end = 16.dp,
                    bottom = 4.dp
                ),
                text = model.title,
                color = Color.Black
            )
            model.subTitle?.let {
                // Here the subtitle is drawn in black like the title, whereas the card row uses
                // the theme's secondary text color.
                if (it.isNotEmpty()) {
                    tuiTypeSubTitle(
                        modifier = Modifier.padding(
                            start = 16.dp,
                            top = 0.dp,
                            end = 16.dp,
                            bottom = 4.dp
                        ),
                        text = model.subTitle,
                        color = Color.Black
                    )
                }
            }
        },
        modifier = modifier,
        itemHeight = 112.dp,
        itemSpacing = 16.dp,
        items = cardItems,
        onSelected = { item ->
            onItemClick.invoke(item.deeplink, item.title)
        }
    )
}
