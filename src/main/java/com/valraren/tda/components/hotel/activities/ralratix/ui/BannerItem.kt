package com.valraren.tda.components.hotel.activities.ralratix.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.valraren.tda.R
import com.valraren.tda.components.hotel.activities.ralratix.screenActions.RalraTixGuardianChildRegisterScreenActions
import com.valraren.tda.components.hotel.activities.ralratix.uistate.RalraTixGuardianChildRegisterUiState
import com.valraren.tda.ui.banners.CustomBanner
import com.valraren.tda.ui.banners.defaultBannerStyle

/**
 * Renders an animated error banner that is shown while the UI state's banner flag is set.
 * The banner can be dismissed by the user.
 *
 * @param uiState Current UI state containing banner error information
 * @param stringResolver Function to resolve string resource IDs to strings
 * @param actions Screen actions containing banner hiding callback
 * @returns A composable function for LazyListScope that renders the animated banner
 */
internal fun BannerItem(
    uiState: RalraTixGuardianChildRegisterUiState,
    stringResolver: (Int) -> String,
    actions: RalraTixGuardianChildRegisterScreenActions
): @Composable LazyItemScope.() -> Unit = {
    AnimatedVisibility(visible = uiState.showBanner) {
        // Title and description come from resource IDs held in the state, so they must be valid
        // string resources whenever showBanner is true. Dismissing only calls actions.hideBanner.
        // The banner animates out once showBanner becomes false.
        CustomBanner(
            modifier = Modifier.fillMaxWidth(),
            title = stringResolver(uiState.bannerTitleRes),
            message = stringResolver(uiState.bannerDescRes),
            cta = stringResolver(R.string.core_dismiss),
            bannerStyle = defaultBannerStyle(colorResource(R.color.orange)),
            onClick = actions.hideBanner
        )
    }
}
