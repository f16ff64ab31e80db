/*
 * Draws a vertical route diagram with one row per stop, each a circle marker beside a one-line
 * label, joined by short vertical bars. TransferRouteStopLine picks the marker from each stop's
 * position in the list: a large ring for the first and last stops and a small dot for the stops in
 * between. It adds a bar after every stop except the last. The row and line composables read their
 * primary, surface and text colours from LocalTransferRouteColors, which TransferRouteStopLine
 * provides from its enabled flag.
 */
package com.valraren.tda.components.transfer.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.valraren.tda.R
import com.valraren.tda.components.transfer.models.TransferRouteUi
import com.valraren.tda.components.transfer.models.TransferStops
import com.valraren.tda.ui.theme.TuiTheme
import com.valraren.tda.ui.theme.TuiThemeAccessors
import com.valraren.tda.ui.theme.primitives.tuiTypeBodyOne

/**
 * Fills a square Canvas of the given size with a disc; drawCircle's default radius is half the
 * smaller side and it is centred, so the disc touches all four edges.
 */
@Composable
internal fun Circle(
    size: Dp,
    color: Color,
) {
    Canvas(modifier = Modifier.size(size)) {
        drawCircle(
            color = color
        )
    }
}

/**
 * Fills the whole area set by the modifier with one colour; with no size in the modifier the
 * Canvas is zero-sized and nothing shows.
 */
@Composable
internal fun Rectangle(
    modifier: Modifier = Modifier,
    color: Color,
) {
    Canvas(
        modifier = modifier,
    ) {
        drawRect(
            color = color
        )
    }
}

/**
 * These previews render one row composable each inside TuiTheme, without providing
 * LocalTransferRouteColors themselves.
 */
@Preview(showBackground = true)
@Composable
internal fun TransferStartPreview() {
    TuiTheme {
        Column(modifier = Modifier.padding(16.dp)) {
            TransferRoute(
                leg = TransferLegUiState.ExpandedLegState,
                text = "Sochi",
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
internal fun TransferMiddleStopPreview() {
    TuiTheme {
        Column(modifier = Modifier.padding(16.dp)) {
            TransferMiddleStop(
                text = "Lahti",
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
internal fun TransferEndPreview() {
    TuiTheme {
        Column(modifier = Modifier.padding(16.dp)) {
            TransferRoute(
                leg = TransferLegUiState.CollapsedLegState,
                text = "Lahti",
            )
        }
    }
}

/**
 * Shows the same preview route twice, 16dp apart, first under the enabled colour set and then
 * under the disabled one.
 */
@Preview(showBackground = true)
@Composable
internal fun TransferStopLinePreview(
    @PreviewParameter(TransferRoutePreviewProvider::class) data: TransferRouteUi,
) {
    TuiTheme {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            CompositionLocalProvider(
                LocalTransferRouteColors provides transferRouteColors(enabled = true)
            ) {
                TransferStopLinePreviewWithFlag(routeUi = data)
            }

            CompositionLocalProvider(
                LocalTransferRouteColors provides transferRouteColors(enabled = false)
            ) {
                TransferStopLinePreviewWithoutFlag(routeUi = data)
            }
        }
    }
}

/**
 * Adds the theme's routeTopSpacing above the caller's modifier and forwards the stops' routes and
 * enabled flag to the overload below.
 */
@Composable
internal fun TransferRouteStopLine(
    modifier: Modifier,
    stops: TransferStops,
) {
    TransferRouteStopLine(
        modifier = modifier.padding(top = TuiThemeAccessors.instance.dimensions.routeTopSpacing),
        routes = stops.routes,
        enabled = stops.enabled,
    )
}

/**
 * Lays out the routes top to bottom in list order; the enabled flag changes only the colours,
 * through the provided LocalTransferRouteColors.
 */
@Composable
internal fun TransferRouteStopLine(
    modifier: Modifier = Modifier,
    routes: List<String>,
    enabled: Boolean,
) {
    CompositionLocalProvider(LocalTransferRouteColors provides transferRouteColors(enabled = enabled)) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The when branches are tried in order, so index 0 wins even when it is also
            // lastIndex. A single route draws the first-stop ring followed by a bar, and an empty
            // list draws nothing. Three routes give ring, bar, dot, bar, ring.
            routes.forEachIndexed { index, route ->
                when (index) {
                    0 -> {
                        TransferRoute(
                            leg = TransferLegUiState.ExpandedLegState,
                            text = route,
                        )
                        TransferLine()
                    }

                    // Only this branch adds no bar, so a route of two or more stops ends on its
                    // last ring.
                    routes.lastIndex -> {
                        TransferRoute(
                            leg = TransferLegUiState.CollapsedLegState,
                            text = route,
                        )
                    }

                    else -> {
                        TransferMiddleStop(
                            text = route,
                        )
                        TransferLine()
                    }
                }
            }
        }
    }
}

/**
 * Draws one connector between stop rows, with its height taken from dimen_24. For a 16dp container
 * and a 4dp line the start padding is 8 − 2 = 6dp, so the bar spans 6..10dp.
 */
@Composable
internal fun TransferLine(
    containerWidth: Dp = dimensionResource(id = R.dimen.dimen_16),
    lineWidth: Dp = dimensionResource(id = R.dimen.dimen_4),
) {
    // Centres the line horizontally under a stop circle of the container width
    Rectangle(
        modifier = Modifier
            .padding(
                start = containerWidth / 2f - lineWidth / 2f
            )
            .width(lineWidth)
            .height(dimensionResource(id = R.dimen.dimen_24)),
        color = LocalTransferRouteColors.current.primary,
    )
}

/**
 * Draws an intermediate stop as a small dot on a bar that fills the row's height, so it joins the
 * connectors above and below it.
 */
@Composable
internal fun TransferMiddleStop(
    circleSize: Dp = dimensionResource(id = R.dimen.dimen_8),
    lineWidth: Dp = dimensionResource(id = R.dimen.dimen_4),
    text: String,
) {
    // Equals circleSize / 2, used both as the row's start indent and as the inner dot's diameter.
    val circleCenterOffset = circleSize - circleSize / 2f
    // IntrinsicSize.Max makes the row as tall as its tallest child, which gives fillMaxHeight on
    // the bar a finite height to fill.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = circleCenterOffset)
            .height(IntrinsicSize.Max),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // For an 8dp circle the indent is 4dp and this box is 8dp wide, so its centre lands at
        // 8dp, the middle of a 16dp end ring and of a TransferLine with a 16dp container.
        Box(
            contentAlignment = Alignment.Center,
        ) {
            Rectangle(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(lineWidth),
                color = LocalTransferRouteColors.current.primary
            )
            Box(
                contentAlignment = Alignment.Center,
            ) {
                // The white disc is drawn after the bar and covers it, then the half-size dot in
                // the surface colour goes on top.
                Circle(size = circleSize, color = Color.White)
                Circle(size = circleCenterOffset, color = LocalTransferRouteColors.current.surface)
            }
        }
        // Adding the indent back keeps the labels in line: 4 + 8 + spacing + 4 equals 16 +
        // spacing, the offset of a label beside a 16dp ring.
        tuiTypeBodyOne(
            modifier = Modifier.padding(
                start = TuiThemeAccessors.instance.dimensions.textStartSpacing + circleCenterOffset
            ),
            maxLines = 1,
            text = text,
            color = LocalTransferRouteColors.current.text
        )
    }
}

/**
 * Draws a first or last stop as a primary-coloured circle with a white centre half its size,
 * beside a one-line label. ExpandedLegState attaches the short bar stub to the bottom edge, and
 * any other state attaches it to the top.
 */
@Composable
internal fun TransferRoute(
    leg: TransferLegUiState,
    circleSize: Dp = dimensionResource(id = R.dimen.dimen_16),
    lineWidth: Dp = dimensionResource(id = R.dimen.dimen_4),
    text: String,
) {
    val circleCenterOffset = circleSize - circleSize / 2f
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // fillMaxHeight stretches this box to the row's height, so the stub aligned to its bottom
        // or top edge reaches the row edge; the circle, drawn later, hides any part of the stub it
        // overlaps.
        Box(
            modifier = Modifier.fillMaxHeight(),
            contentAlignment = Alignment.Center,
        ) {
            // The line stub points towards the rest of the route: down for the first stop, up for the last
            Rectangle(
                modifier = Modifier
                    .align(
                        if (leg is TransferLegUiState.ExpandedLegState) {
                            Alignment.BottomCenter
                        } else {
                            Alignment.TopCenter
                        }
                    )
                    .width(lineWidth)
                    .height(dimensionResource(id = R.dimen.dimen_4)),
                color = LocalTransferRouteColors.current.primary
            )
            Circle(size = circleSize, color = LocalTransferRouteColors.current.primary)
            Circle(size = circleCenterOffset, color = Color.White)
        }
        // No indent is added here because the box starts at the row edge; the middle-stop label
        // adds its own indent to line up with this one.
        tuiTypeBodyOne(
            modifier = Modifier.padding(start = TuiThemeAccessors.instance.dimensions.textStartSpacing),
            maxLines = 1,
            text = text,
            color = LocalTransferRouteColors.current.text
        )
    }
}
