/*
 * Draws thin themed separator lines on top of the Material Divider: a horizontal one with
 * thickness fixed at 1.dp, and a vertical one that fills the available height at 1.dp wide. Both
 * take their default color from TuiThemeAccessors.colors.divider and pass any caller modifier
 * through. Each has a preview that places it alone in a full-width white Column wrapped in
 * ProvideTuiTheme.
 */
package com.valraren.tda.ui.divider

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.valraren.tda.ui.theme.ProvideTuiTheme
import com.valraren.tda.ui.theme.TuiThemeAccessors

/**
 * This compose component should be used any time you need to display a line between different sections of text
 */
@Composable
fun TuiDivider(
    modifier: Modifier = Modifier,
    color: Color = TuiThemeAccessors.colors.divider,
) {
    // Only modifier and color can be changed; thickness is pinned to 1.dp here.
    Divider(
        modifier = modifier,
        color = color,
        thickness = 1.dp
    )
}

/**
 * Shows the horizontal divider across a full-width white Column whose height wraps its content.
 */
@Composable
fun TuiDividerPreview() {
    ProvideTuiTheme(
        content = {
            Column(
                modifier = Modifier
                    .background(Color.White)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                TuiDivider()
            }
        },
    )
}

/**
 * A vertical variant of [TuiDivider]: a thin line that fills the available height.
 */
@Composable
fun TuiVerticalDivider(
    modifier: Modifier = Modifier,
    color: Color = TuiThemeAccessors.colors.divider,
) {
    // The caller's modifier comes first, then full available height and a 1.dp width; no thickness
    // argument is passed.
    Divider(
        modifier = modifier.fillMaxHeight().width(1.dp),
        color = color
    )
}

@Composable
fun TuiVerticalDividerPreview() {
    // Column height is IntrinsicSize.Min, the children's minimum intrinsic height, which gives the
    // fillMaxHeight line a height to fill.
    ProvideTuiTheme(
        content = {
            Column(
                modifier = Modifier
                    .background(Color.White)
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                TuiVerticalDivider()
            }
        },
    )
}
