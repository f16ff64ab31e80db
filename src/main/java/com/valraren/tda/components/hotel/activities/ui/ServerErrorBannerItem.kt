/*
 * Shows a dismissible server-error banner as a lazy list item, animating it in and out as the
 * booking state's showBanner flag changes.
 */
package com.valraren.tda.components.hotel.activities.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.syravio.LanbeRoBookUiState
import com.valraren.tda.R
import com.valraren.tda.components.hotel.activities.screenactions.LanbeRoBookScreenActions
import com.valraren.tda.ui.banners.BannerStyle
import com.valraren.tda.ui.banners.CustomBanner

class ServerErrorBannerItem(
    private val uiState: LanbeRoBookUiState,
    private val stringProvider: (Int) -> String,
    private val bannerModel: BannerStyle,
    private val actions: LanbeRoBookScreenActions,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Visibility depends only on uiState.showBanner, which is read from the state given at
        // construction.
        AnimatedVisibility(
            visible = uiState.showBanner,
        ) {
            // The title and dismiss label come from fixed string resources, while the message is
            // the state's bannerDescription. Tapping dismiss runs the actions' hideBanner
            // callback; nothing in this item changes visibility itself.
            CustomBanner(
                modifier = Modifier.fillMaxWidth(),
                title = stringProvider(
                    R.string.hotel_activities_servererror_infobanner_title,
                ),
                message = uiState.bannerDescription,
                cta = stringProvider(
                    R.string.core_dismiss,
                ),
                bannerStyle = bannerModel,
                onClick = actions.hideBanner,
            )
        }
    }
}
