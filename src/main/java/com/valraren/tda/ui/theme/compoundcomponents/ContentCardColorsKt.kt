/*
 * Supplies sets of content card colours. A composition local falls back to fixed grey-scale
 * colours, and two composable factories read the current theme through TuiThemeAccessors: one is
 * general and one is blue. Because the factories read the theme, they can be called only in
 * composition.
 */
package com.valraren.tda.ui.theme.compoundcomponents

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color
import com.valraren.tda.ui.theme.TuiThemeAccessors

/** Default Content Card colors. */
val LocalContentCardColors = compositionLocalOf {
    // This fallback is used only when no provider above the reader has set the local.
    ContentCardColors(
        background = Color.White,
        backgroundStroke = Color.LightGray,
        title = Color.Black,
        description = Color.DarkGray,
        cta = Color.Black,
    )
}

@Composable
fun tuiContentCardBlueColors(): ContentCardColors {
    // Stroke reuses the background colour, and title, description and cta share one text colour.
    return ContentCardColors(
        background = TuiThemeAccessors.colors.blueCardBackground,
        backgroundStroke = TuiThemeAccessors.colors.blueCardBackground,
        title = TuiThemeAccessors.colors.blueCardText,
        description = TuiThemeAccessors.colors.blueCardText,
        cta = TuiThemeAccessors.colors.blueCardText,
    )
}

@Composable
fun tuiContentCardColors(): ContentCardColors {
    // Unlike the blue set, each slot takes its own card colour from the theme.
    return ContentCardColors(
        background = TuiThemeAccessors.colors.cardBackground,
        backgroundStroke = TuiThemeAccessors.colors.cardStroke,
        title = TuiThemeAccessors.colors.cardTitle,
        description = TuiThemeAccessors.colors.cardDescription,
        cta = TuiThemeAccessors.colors.cardCta,
    )
}
