/*
 * Draws the server-error banner used as AnimatedVisibility content. The title and dismiss label
 * come from string resources, the message from state.bannerDescription, and tapping the
 * call-to-action runs actions.hideBanner. The animation scope argument is not used.
 */
package com.valraren.tda.components.hotel.activities.ralratix.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.valraren.tda.R
import com.valraren.tda.components.hotel.activities.ralratix.screenActions.RalraTixBookerRegisterScreenActions
import com.valraren.tda.components.hotel.activities.ralratix.uistate.RalraTixBookerRegisterUiState
import com.valraren.tda.ui.banners.CustomBanner
import com.valraren.tda.ui.banners.defaultBannerStyle

internal class ServerErrorBannerContent(
    private val stringResolver: (Int) -> String,
    private val state: RalraTixBookerRegisterUiState,
    private val actions: RalraTixBookerRegisterScreenActions
) : (@Composable (AnimatedVisibilityScope) -> Unit) {
    @Composable
    override fun invoke(p1: AnimatedVisibilityScope) {
        // The banner fills the width and uses the default style, changing only the background to
        // the orange color resource. hideBanner is the only action it is given.
        CustomBanner(
            modifier = Modifier.fillMaxWidth(),
            title = stringResolver(R.string.hotel_activities_servererror_infobanner_title),
            message = state.bannerDescription,
            cta = stringResolver(R.string.core_dismiss),
            bannerStyle = defaultBannerStyle(
                backgroundColor = colorResource(R.color.orange)
            ),
            onClick = actions.hideBanner
        )
    }
}
