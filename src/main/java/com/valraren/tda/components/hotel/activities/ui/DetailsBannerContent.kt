/*
 * Composable lambda that shows the activity detail banner at full width: its title and description
 * ids go through textProvider, the button shows the dismiss string, and tapping it runs hideBanner
 * from the detail screen actions.
 */
package com.valraren.tda.components.hotel.activities.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.valraren.tda.R
import com.valraren.tda.components.hotel.activities.models.HotelActivityDetailUiData
import com.valraren.tda.components.hotel.activities.screenactions.LanbeRoDetailScreenActions
import com.valraren.tda.ui.banners.CustomBanner
import com.valraren.tda.ui.banners.defaultBannerStyle

internal class DetailsBannerContent(
    private val textProvider: (Int) -> String,
    private val banner: HotelActivityDetailUiData.HotelActivityDetailBannerData,
    private val screenActions: LanbeRoDetailScreenActions,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // colorResource reads the orange colour during composition, so the banner colour follows
        // the current resource configuration.
        CustomBanner(
            modifier = Modifier.fillMaxWidth(),
            title = textProvider(banner.title),
            message = textProvider(banner.description),
            cta = textProvider(R.string.core_dismiss),
            bannerStyle = defaultBannerStyle(colorResource(R.color.orange)),
            onClick = screenActions.hideBanner,
        )
    }
}
