/*
 * Wraps the Material Card with this theme's defaults: 4 dp rounded corners, no elevation, no
 * border and the theme's surface background; every argument is passed through unchanged.
 */
package com.valraren.tda.ui.card

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.valraren.tda.ui.theme.TuiThemeAccessors

/**
 * The default background is read from the theme on each call that leaves it unset, so it follows
 * the theme values current at that call.
 */
@Composable
fun TuiUiCard(
    modifier: Modifier = Modifier,
    shape: CornerBasedShape = RoundedCornerShape(4.dp),
    elevation: Dp = 0.dp,
    backgroundColor: Color = TuiThemeAccessors.getColors().surfaceBackground,
    border: BorderStroke? = null,
    content: @Composable () -> Unit
) {
    Card(
        modifier = modifier,
        shape = shape,
        backgroundColor = backgroundColor,
        border = border,
        elevation = elevation,
        content = content
    )
}
