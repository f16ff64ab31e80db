package com.valraren.tda.ui.theme

import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import annotations.ThemeGetter
import theme.AppDimensions
import theme.TuiColors

/**
 * Getters read whichever locals ProvideTuiTheme assigned most recently, so they work only after it
 * has composed at least once.
 */
object TuiThemeAccessors {
    val colors: TuiColors
        @Composable
        @ReadOnlyComposable
        @ThemeGetter
        get() = LocalColors.current

    val dimensions: AppDimensions
        @Composable
        @ReadOnlyComposable
        @ThemeGetter
        get() = LocalDimensions.current

    val typography: Typography
        @Composable
        @ReadOnlyComposable
        @ThemeGetter
        get() = LocalTypography.current
}
