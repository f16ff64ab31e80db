/*
 * Fades a full-size overlay in and out as the visible flag changes, with a centered circular
 * progress indicator drawn over a background color. Both colors default to values read through
 * TuiThemeAccessors when the call is composed. The preview wraps the shared preview lambda in
 * ProvideTuiTheme.
 */
package com.valraren.tda.ui.loading

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import com.valraren.tda.ui.theme.ProvideTuiTheme
import com.valraren.tda.ui.theme.TuiThemeAccessors

@Composable
fun TuiLoadingIndicator(
    modifier: Modifier = Modifier,
    backgroundColor: Color = TuiThemeAccessors.colors.overlay,
    indicatorColor: Color = TuiThemeAccessors.colors.accent,
    visible: Boolean
) {
    // When visible turns false, the overlay stays composed while fadeOut runs and then leaves
    // composition.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // The caller's modifier comes first, so the test tag, full size and background are chained
        // after whatever it already holds.
        Box(
            modifier = modifier
                .testTag("loading_indicator_test_tag")
                .fillMaxSize()
                .background(backgroundColor),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(
                color = indicatorColor
            )
        }
    }
}

/**
 * ProvideTuiTheme wraps the lambda that the default color parameters are read within.
 */
@Composable
fun TuiLoadingIndicatorPreview() =
    ProvideTuiTheme { TuiLoadingIndicatorSingletons.previewLambda() }
