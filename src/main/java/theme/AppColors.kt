/*
 * Groups the app's palette into one immutable value: base colour roles with their on-colours, plus
 * disabled, scrim, link, brand, text, banner and transparent colours.
 */
package theme

import androidx.compose.ui.graphics.Color

/**
 * No parameter has a default, so every theme must supply all thirty-five colours; copy lets a
 * variant override only a few.
 */
data class AppColors(
    val primary: Color,
    val primaryVariant: Color,
    val secondary: Color,
    val secondaryVariant: Color,
    val background: Color,
    val surface: Color,
    val error: Color,
    val onPrimary: Color,
    val onSecondary: Color,
    val onBackground: Color,
    val onSurface: Color,
    val onSurfaceDisabled: Color,
    val onError: Color,
    val primaryButtonBackground: Color,
    val primaryDisabled: Color,
    val primaryVariantDisabled: Color,
    val scrimForBrush: Color,
    val scrimForImages: Color,
    val links: Color,
    val onBackgroundLight: Color,
    val backgroundStroke: Color,
    val brandGrey25: Color,
    val brandGrey50: Color,
    val brandBlue25: Color,
    val brandDarkBlue: Color,
    val darkGrey: Color,
    val greyFont: Color,
    val textPrimary: Color,
    val textPrimaryVariant: Color,
    val textSecondary: Color,
    val textTertiary: Color,
    val bannerBackground: Color,
    val bannerText: Color,
    val backgroundGrey: Color,
    val transparent: Color
)
