/*
 * Supplies the composition local that Banner reads, and a builder for the default style.
 */
package com.valraren.tda.ui.banners

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import com.valraren.tda.ui.theme.TuiThemeAccessors
import theme.TuiTextStyles

/**
 * There is no default value: reading this without a provider fails with an error.
 */
val LocalBannerStyle = staticCompositionLocalOf<BannerStyle> {
    error("LocalBannerStyle has not been initialized")
}

/**
 * Gives all three text styles the theme's banner text colour, so only the background varies
 * between styles built here.
 */
@Composable
fun defaultBannerStyle(backgroundColor: Color) =
    BannerStyle(
        backgroundColor,
        TuiTextStyles.bannerTitle.copy(color = TuiThemeAccessors.colors.bannerText),
        TuiTextStyles.bannerMessage.copy(color = TuiThemeAccessors.colors.bannerText),
        TuiTextStyles.bannerCta.copy(color = TuiThemeAccessors.colors.bannerText),
    )
