/*
 * Draws a clickable 32 dp icon whose scale comes from an Animatable that zoomAnimation runs each
 * time the animate flag changes.
 */
package com.valraren.tda.ui.animations

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.valraren.tda.utils.noRippleClickable
import com.valraren.tda.utils.testTag

@Composable
fun IconZoomAnimation(
    modifier: Modifier = Modifier,
    iconRes: Int,
    tint: Color,
    animate: Boolean,
    testTag: String,
    onClick: () -> Unit,
) {
    // It is remembered without keys, so the scale survives recomposition and starts from 1, the
    // normal size.
    val animationValue = remember { Animatable(initialValue = 1f) }

    // Because it is keyed on animate, the effect runs on first composition and again on every
    // change of the flag, true or false alike, and each new run cancels any run still in progress.
    LaunchedEffect(key1 = animate) {
        zoomAnimation(animatable = animationValue)
    }

    Icon(
        painter = painterResource(id = iconRes),
        contentDescription = testTag,
        modifier = modifier
            .size(32.dp)
            .scale(animationValue.value)
            .noRippleClickable(onClick = onClick)
            .testTag(testTag),
        tint = tint
    )
}
