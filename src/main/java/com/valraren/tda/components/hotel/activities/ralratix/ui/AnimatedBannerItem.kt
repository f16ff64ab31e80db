package com.valraren.tda.components.hotel.activities.ralratix.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.valraren.tda.R
import com.valraren.tda.components.hotel.activities.ralratix.screenActions.RalraTixAddEditGuardianScreenActions
import com.valraren.tda.components.hotel.activities.ralratix.uistate.RalraTixAddEditGuardianUiState
import com.valraren.tda.ui.banners.CustomBanner
import com.valraren.tda.ui.banners.defaultBannerStyle

/**
 * Renders an animated error banner that is shown while the UI state's banner flag is set.
 * The banner can be dismissed by the user.
 *
 * @param uiState Current UI state containing banner visibility flag
 * @param stringResolver Function to resolve string resource IDs to strings
 * @param actions Screen actions containing banner hiding callback
 * @returns A composable function for LazyListScope that renders the animated banner
 */
internal fun AnimatedBannerItem(
    uiState: RalraTixAddEditGuardianUiState,
    stringResolver: (Int) -> String,
    actions: RalraTixAddEditGuardianScreenActions
): @Composable LazyItemScope.() -> Unit = {
    AnimatedVisibility(visible = uiState.showBanner) {
        // Title and description are fixed resources here. The banner goes away only when
        // uiState.showBanner turns false. Dismissing just calls actions.hideBanner, and
        // AnimatedVisibility animates the change in either direction.
        CustomBanner(
            modifier = Modifier.fillMaxWidth(),
            title = stringResolver(R.string.kids_club_error_message),
            message = stringResolver(R.string.core_error_server_try_again_later),
            cta = stringResolver(R.string.core_dismiss),
            bannerStyle = defaultBannerStyle(colorResource(R.color.orange)),
            onClick = actions.hideBanner
        )
    }
}
