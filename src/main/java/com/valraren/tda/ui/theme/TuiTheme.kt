/*
 * Builds the app's colour palette, Material typography and dimension scale on each composition,
 * publishes them through composition locals and a MaterialTheme, and exposes readers under several
 * names. Anything that reads TuiTheme or TuiThemeAccessors must run inside ProvideTuiTheme. The
 * locals are lateinit top-level variables that are assigned only there, so reading one before the
 * first call throws. The TuiTheme object and TuiAppTheme only forward to the same provider.
 */
package com.valraren.tda.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp
import theme.AppDimensions
import com.valraren.tda.theme.TuiColorTokens
import theme.TuiColors
import theme.TuiTextStyles
import com.valraren.tda.ui.theme.styles.TuiStylesProvider

// Reassigned on every composition of ProvideTuiTheme.
lateinit var LocalColors: ProvidableCompositionLocal<TuiColors>
lateinit var LocalTypography: ProvidableCompositionLocal<Typography>
lateinit var LocalDimensions: ProvidableCompositionLocal<AppDimensions>

/**
 * The locals are assigned before CompositionLocalProvider runs, so provides binds the same local
 * objects that the getters later read.
 */
@Composable
fun ProvideTuiTheme(content: @Composable () -> Unit) {
    // Dark and light mode currently share the same palette.
    val colors = if (isSystemInDarkTheme()) {
        TuiColorTokens.provideTuiColors()
    } else {
        TuiColorTokens.provideTuiColors()
    }

    // Material slots not passed here, such as subtitle1, subtitle2 and overline, keep Material's
    // default styles and only pick up defaultFontFamily.
    val typography = Typography(
        defaultFontFamily = TuiTextStyles.fontFamily,
        h1 = TuiTextStyles.h1,
        h2 = TuiTextStyles.h2,
        h3 = TuiTextStyles.h3,
        h4 = TuiTextStyles.h4,
        h5 = TuiTextStyles.h5,
        h6 = TuiTextStyles.h6,
        body1 = TuiTextStyles.body1,
        body2 = TuiTextStyles.body2,
        button = TuiTextStyles.button,
        caption = TuiTextStyles.caption,
    )

    // The generic steps run 2, 4, 8, 12, 16 and 24 dp, then jump to 56 and 64 dp. The remaining
    // entries are fixed sizes for specific components.
    val dimensions = AppDimensions(
        xsmall = 2.dp,
        small = 4.dp,
        medium = 8.dp,
        large = 12.dp,
        xlarge = 16.dp,
        xxlarge = 24.dp,
        xXXLarge = 56.dp,
        xXXXLarge = 64.dp,
        itineraryMaxWidth = 432.dp,
        pageMarginIndicatorGapSize = 4.dp,
        pageMarginIndicatorPointSize = 2.dp,
        itemHeight = 56.dp,
        depictionMaxWidth = 600.dp,
        posterMaxWidth = 672.dp,
        depictionMinimisedHeight = 56.dp,
        depictionHeight = 112.dp,
        bookingCardDriver1WidthWithPadding = 156.dp,
        bookingCardDriver2WidthWithPadding = 256.dp,
    )

    // Each default factory returns the value just built, so a read with no matching provider above
    // it gets this composition's values rather than failing.
    LocalColors = staticCompositionLocalOf { colors }
    LocalTypography = staticCompositionLocalOf { typography }
    LocalDimensions = staticCompositionLocalOf { dimensions }

    CompositionLocalProvider(
        LocalColors provides colors,
        LocalTypography provides typography,
        LocalDimensions provides dimensions
    ) {
        TuiStylesProvider {
            // The same palette is mapped onto Material's Colors, so Material components and
            // TuiTheme readers see matching colours. isLight still follows the system setting.
            MaterialTheme(
                colors = androidx.compose.material.Colors(
                    primary = colors.primary,
                    primaryVariant = colors.primaryVariant,
                    secondary = colors.secondary,
                    secondaryVariant = colors.secondaryVariant,
                    background = colors.background,
                    surface = colors.surface,
                    error = colors.error,
                    onPrimary = colors.onPrimary,
                    onSecondary = colors.onSecondary,
                    onBackground = colors.onBackground,
                    onSurface = colors.onSurface,
                    onError = colors.onError,
                    isLight = !isSystemInDarkTheme()
                ),
                typography = typography,
                content = content
            )
        }
    }
}

/**
 * The theme's values for the composable being drawn, and the provider under the theme's name.
 * colorsPalette, dimens and spacing are other names for colors and dimensions.
 */
object TuiTheme {
    /**
     * Each getter returns the value from the nearest provider. ReadOnlyComposable lets these reads
     * skip creating a composition group.
     */
    val colors: TuiColors
        @Composable
        @ReadOnlyComposable
        get() = LocalColors.current

    val colorsPalette: TuiColors
        @Composable
        @ReadOnlyComposable
        get() = LocalColors.current

    val typography: Typography
        @Composable
        @ReadOnlyComposable
        get() = LocalTypography.current

    val dimensions: AppDimensions
        @Composable
        @ReadOnlyComposable
        get() = LocalDimensions.current

    val dimens: AppDimensions
        @Composable
        @ReadOnlyComposable
        get() = LocalDimensions.current

    val spacing: AppDimensions
        @Composable
        @ReadOnlyComposable
        get() = LocalDimensions.current

    /**
     * The fully qualified name is required because an unqualified call would resolve to this
     * member and recurse forever.
     */
    @Composable
    fun ProvideTuiTheme(content: @Composable () -> Unit) =
        com.valraren.tda.ui.theme.ProvideTuiTheme(content)

    /** TuiTheme { ... } wraps the content in the theme. */
    @Composable
    operator fun invoke(content: @Composable () -> Unit) =
        com.valraren.tda.ui.theme.ProvideTuiTheme(content)
}

/**
 * The app theme under its other name.
 */
@Composable
fun TuiAppTheme(content: @Composable () -> Unit) = ProvideTuiTheme(content)
