/*
 * Compose building blocks for lists of image cards and for content that refreshes on a swipe.
 * RowOfImages puts CardImageWithTitle cards in a scrolling lazy row, while RowOfWeightedImages
 * puts them in a plain Row where each card gets an equal weight. CardImageWithTitle stacks a
 * network image, a gradient scrim and a bottom-centred title inside a clickable Card, and reports
 * the tapped item through onSelected. The two DefaultList overloads wrap LazyColumn with a default
 * horizontal padding. SwipeToRefresh keeps a remembered SwipeRefreshState in step with the
 * caller's isRefreshing flag, and the previews render each piece inside TuiTheme.
 */
package com.valraren.tda.ui.list

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.valraren.tda.ui.R
import com.valraren.tda.ui.card.CardItem
import com.valraren.tda.ui.image.TuiUiNetworkImage
import com.valraren.tda.ui.theme.TuiTheme
import com.valraren.tda.ui.theme.TuiThemeAccessors

/*
High level composable to display a row of images
 */
@Composable
@Suppress("SpreadOperator")
fun RowOfImages(
    title: @Composable () -> Unit,
    list: List<CardItem>,
    modifier: Modifier = Modifier,
    itemWidth: Dp,
    itemHeight: Dp,
    lazyRowPaddingValues: PaddingValues,
    spacing: Dp,
    onSelected: (CardItem) -> Unit,
) {
    // The remembered state keeps the scroll position across recompositions; it is created here and
    // not taken as a parameter, so callers cannot read or drive the scroll.
    val listState: LazyListState = rememberLazyListState()
    Column(modifier = modifier) {
        // The title sits in the same Column as the row, so the caller's modifier sizes and places
        // both together.
        title()
        LazyRow (
            modifier = Modifier.fillMaxWidth(),
            state = listState,
            contentPadding = lazyRowPaddingValues,
            horizontalArrangement = Arrangement.spacedBy(spacing)
        ) {
            // Each card's callback closes over its own item, so onSelected receives the card that
            // was tapped whatever argument the inner lambda is given.
            items(list) { item ->
                CardImageWithTitle(
                    width = itemWidth,
                    height = itemHeight,
                    item = item,
                    onSelected = { onSelected(item) }
                )
            }
        }
    }
}

/*
High level composable to display a row of images, each item taking an equal share of the row width
 */
@Composable
fun RowOfWeightedImages(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    itemHeight: Dp,
    itemSpacing: Dp,
    items: List<CardItem>,
    onSelected: (CardItem) -> Unit,
) {
    Column(modifier = modifier) {

        title.invoke()

        // Padding trace with itemSpacing = 16.dp: the first card gets start 16 and end 8, and
        // every later card gets start 8 and end 16. Two cards give 16 at each outer edge and 8 + 8
        // = 16 between them; with three cards the second gap is 16 + 8 = 24. weight(1f) then
        // splits the remaining width equally among the cards.
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            content = {
                items.forEachIndexed { index: Int, item: CardItem ->
                    CardImageWithTitle(
                        modifier = Modifier
                            .padding(
                                start =
                                if (index == 0) itemSpacing else itemSpacing / 2,
                                top = itemSpacing,
                                end =
                                if (index == 0) itemSpacing / 2 else itemSpacing,
                                bottom = itemSpacing
                            )
                            .height(itemHeight)
                            .weight(1f),
                        item = item,
                        onSelected = { onSelected(item) },
                    )
                }
            }
        )

    }
}

/*
Currently this is used to create a single aligned Tui Card.
 */
@Suppress("LongMethod")
@Composable
fun CardImageWithTitle(
    modifier: Modifier = Modifier,
    height: Dp? = null,
    width: Dp? = null,
    item: CardItem,
    onSelected: (CardItem) -> Unit,
) {

    // Elevation and corner radius come from the theme dimensions, so every card follows the active
    // TuiTheme.
    val cardElevation: Dp = TuiThemeAccessors.dimensions.elevation
    val mainCornerRadius = TuiThemeAccessors.dimensions.cornerRadius
    val cornerRadius = RoundedCornerShape(mainCornerRadius)
    // The caller's modifier is applied first, then the item's test tag, then full width, then
    // clickable, so the whole card area reacts to taps.
    Card(
        modifier = modifier
            .testTag(item.testTag)
            .fillMaxWidth()
            .clickable { onSelected(item) },
        shape = cornerRadius,
        elevation = cardElevation,
        content = {
            val boxModifier: Modifier =
                (height != null || width != null).let { withDimensions: Boolean ->
                    if (withDimensions) {
                        // A missing dimension becomes 0.dp. For example, height = 152.dp with
                        // width = null gives a box 152.dp tall and 0.dp wide.
                        Modifier.height(height ?: 0.dp).width(width ?: 0.dp)
                    } else {
                        // With neither dimension given, the box adds no size of its own, and the
                        // caller's modifier on the Card sets the size, as RowOfWeightedImages does
                        // with height and weight.
                        Modifier
                    }
                }

            // The scrim covers the lower third of the card
            val gradientBrush: Brush = Brush.verticalGradient(
                2f / 3 to Color.Transparent,
                1f to colorResource(R.color.scrim_for_images)
            )

            Box(modifier = boxModifier) {

                // The image is drawn first so the scrim and title paint over it. matchParentSize
                // makes it fill the box without adding to the box's measured size.
                TuiUiNetworkImage(
                    modifier = Modifier.matchParentSize(),
                    url = item.imageUrl,
                )

                // The scrim layer matches the image's bounds. The padding keeps the title away
                // from the side and bottom edges, and the gradient darkens only the area under the
                // title.
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .background(gradientBrush)
                        .fillMaxWidth()
                        .padding(
                            start = TuiThemeAccessors.dimensions.padding,
                            end = TuiThemeAccessors.dimensions.padding,
                            bottom = TuiThemeAccessors.dimensions.padding
                        )
                ) {
                    // The line count comes from each item, and longer titles are cut with an
                    // ellipsis. The white text relies on the dark end of the scrim for contrast.
                    Text(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .shadow(7.dp),
                        text = item.title,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = item.maxLines,
                        style = TuiThemeAccessors.typography.h6.copy(color = Color.White)
                    )
                }
            }
        }
    )
}

/*
Preview a single Tui Card that has text aligned at the bottom
 */
@Preview
@Composable
fun CardImageWithTitlePreview() {
    // Both width and height are set, so the preview takes the fixed-size branch: a 276.dp by
    // 152.dp box.
    TuiTheme {
        CardImageWithTitle(
            modifier = Modifier.padding(4.dp),
            width = 276.dp,
            height = 152.dp,
            item = CardItem(
                id = "South Africa",
                title = "South Africa",
                imageUrl = "https://cdn.example/stub/ships/africa-cape-town1.jpg",
                testTag = "",
            ),
            onSelected = {}
        )
    }
}

/*
DefaultList is used to build a [LazyColumn] consuming an external layout
 */

@Composable
fun DefaultList(
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    paddingValues: PaddingValues = PaddingValues(horizontal = dimensionResource(R.dimen.dimen_16)),
    content: LazyListScope.() -> Unit
) {
    // The caller's LazyListScope block is run inside LazyColumn's own content lambda. The default
    // padding reads a dimension resource during composition, so it follows the resource values for
    // the current configuration.
    return LazyColumn(
        modifier = modifier,
        verticalArrangement = verticalArrangement,
        contentPadding = paddingValues,
        content = { content() },
    )
}

/*
Preview a column used to group together cards
 */
@Preview
@Composable
fun DefaultListPreview() {
    // The whole CardImageWithTitlePreview, with its own nested TuiTheme, is used as the single
    // list entry.
    TuiTheme {
        DefaultList(
            modifier = Modifier
                .fillMaxWidth(),
            content = {
                item {
                    CardImageWithTitlePreview()
                }
            },
            verticalArrangement = Arrangement.Top
        )
    }
}

/*
DefaultList showing each composable of [items] as an entry of a [LazyColumn]
 */
@Composable
fun DefaultList(
    modifier: Modifier = Modifier,
    items: List<@Composable () -> Unit>,
){
    // Each composable in items becomes one lazy entry. No key is given, so entries are identified
    // by position, and inserting at the front shifts the state of every later entry.
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = dimensionResource(R.dimen.dimen_16)),
        content = {
            items(items) { itemContent ->
                itemContent()
            }
        }
    )

}

/*
SwipeToRefresh wraps the content so that it can be refreshed with a swipe
 */

@Composable
fun SwipeToRefresh(
    modifier: Modifier = Modifier,
    isRefreshing: Boolean,
    refreshWhenRefreshing: Boolean = true,
    onRefresh: () -> Unit,
    content: @Composable () -> Unit
) {
    // remember builds the state only once, from the first isRefreshing value. Later values would
    // be lost without the assignment below.
    val state: SwipeRefreshState =
        remember { SwipeRefreshState(isRefreshing) }
    // Writing the flag on every recomposition keeps the indicator in step with the caller's
    // current value.
    state.isRefreshing = isRefreshing

    // The arguments are passed by position, so their order must match SwipeRefresh's parameter
    // order. Reordering them would hand the flag or the modifier to a different parameter.
    return SwipeRefresh(
        state,
        onRefresh,
        modifier,
        refreshWhenRefreshing,
        content = content
    )
}

/**
 * The preview passes isRefreshing = false, so no refresh indicator shows and only the wrapped
 * button is drawn.
 */
@Preview
@Composable
fun SwipeToRefreshPreview() {
    TuiTheme {
        SwipeToRefresh(
            modifier = Modifier,
            isRefreshing = false,
            onRefresh = { },
            content = {

                ConstraintLayout(
                    modifier = Modifier.fillMaxWidth()
                ) {

                    // This is a fixed sample button with an empty click handler. It only gives the
                    // refresh wrapper some visible content to lay out.
                    Button(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp)
                            .height(56.dp),
                        enabled = true,
                        onClick = { },
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Color.Black,
                            contentColor = Color.White
                        ),
                        border = BorderStroke(1.dp, Color.Gray),
                        shape = RoundedCornerShape(16.dp)
                    ) {
                        // The label uses the theme's h6 style, the same base style the card titles
                        // use, though here without the white colour override.
                        Text(
                            text = "Submit",
                            style = TuiThemeAccessors.typography.h6
                        )
                    }
                }

            }
        )
    }
}
