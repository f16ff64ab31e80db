/*
 * Builds one fixed composable that stacks three sample banners in a full-width column sized to its
 * content, 16dp apart. The first two differ only in whether a message is passed, and the third
 * uses CustomBanner with an explicit style instead.
 */
package com.valraren.tda.ui.banners

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valraren.tda.ui.theme.TuiThemeAccessors
import theme.TuiTextStyles

internal object BannerComposableSingletons {
    /**
     * As an object property, this lambda is created once and the same instance is returned on
     * every read.
     */
    val bannerContent: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Banner(
                modifier = Modifier,
                title = "Your price has changed by £400.50",
                message =
                    "This trip uses third party airlines and we receive updates a few times a day which change the request since you did your selection.",
                cta = "Dismiss"
            )

            // Omits message, so Banner falls back to its own default for that parameter.
            Banner(
                modifier = Modifier,
                title = "Your price has changed by £400.50",
                cta = "Dismiss"
            )

            // Every text style is recoloured with onBannerBackground over a bannerBackground fill,
            // and the title and action styles both start from the heading style.
            CustomBanner(
                modifier = Modifier,
                title = "Check Your Connection",
                cta = "DISMISS",
                bannerStyle = BannerStyle(
                    backgroundColor = TuiThemeAccessors.colors.bannerBackground,
                    titleStyle = TuiTextStyles.heading.copy(color = TuiThemeAccessors.colors.onBannerBackground),
                    messageStyle = TuiTextStyles.body.copy(color = TuiThemeAccessors.colors.onBannerBackground),
                    ctaStyle = TuiTextStyles.heading.copy(color = TuiThemeAccessors.colors.onBannerBackground)
                ),
            )
        }
    }
}
