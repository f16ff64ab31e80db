/*
 * Builds a banner style from color and dimension resources plus the theme's primary text color. It
 * provides that style through LocalBannerStyle so composables inside the content can read it.
 */
package com.valraren.tda.ui.theme.styles

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.sp

import com.valraren.tda.ui.R
import com.valraren.tda.ui.banners.BannerStyle
import com.valraren.tda.ui.banners.LocalBannerStyle
import com.valraren.tda.ui.theme.TuiThemeAccessors
import theme.TuiTextStyles

@Composable
fun TuiStylesProvider(
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(
        LocalBannerStyle provides buildBannerStyle(),
    ) { content() }
}

@Composable
private fun buildBannerStyle(): BannerStyle {
    // Only the title's font size is overridden here. dimensionResource yields a Dp, and reusing
    // its raw value as sp (17.dp becomes 17.sp) makes the title follow the font scale.
    return BannerStyle(
        colorResource(R.color.banner_background),
        TuiTextStyles.bannerTitle.copy(
            color = TuiThemeAccessors.colors.primaryText,
            fontSize = dimensionResource(R.dimen.body_17).value.sp
        ),
        TuiTextStyles.bannerMessage.copy(color = TuiThemeAccessors.colors.primaryText),
        TuiTextStyles.bannerCta.copy(color = TuiThemeAccessors.colors.primaryText)
    )
}
