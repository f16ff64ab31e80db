/*
 * Gives a second set of entry points to the same locals that ProvideTuiTheme assigns. They come
 * both as ThemeGetter-tagged properties and as plain functions. The functions are renamed on the
 * JVM to colorsOf, dimensionsOf and typographyOf, because their natural names would clash with the
 * property getters getColors, getDimensions and getTypography. Every accessor must run inside
 * ProvideTuiTheme.
 */
package com.valraren.tda.ui.theme

import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import annotations.ThemeGetter
import theme.AppDimensions
import theme.TuiColors

object TuiThemeAccessors {
    /** The object itself, for callers that read it as a singleton instance. */
    val instance: TuiThemeAccessors
        get() = this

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

    @Composable
    @ReadOnlyComposable
    @JvmName("colorsOf")
    fun getColors(): TuiColors = LocalColors.current

    @Composable
    @ReadOnlyComposable
    @JvmName("dimensionsOf")
    fun getDimensions(): AppDimensions = LocalDimensions.current

    @Composable
    @ReadOnlyComposable
    @JvmName("typographyOf")
    fun getTypography(): Typography = LocalTypography.current
}
