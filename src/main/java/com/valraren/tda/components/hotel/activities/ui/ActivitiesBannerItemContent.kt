/*
 * Renders the detail screen's banner as a composable lambda. Nothing is drawn when the banner data
 * is null. Otherwise the banner animates in or out as the show flag changes.
 */
package com.valraren.tda.components.hotel.activities.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import com.valraren.tda.components.hotel.activities.models.HotelActivityDetailUiData
import com.valraren.tda.components.hotel.activities.screenactions.LanbeRoDetailScreenActions

class ActivitiesBannerItemContent(
    private val uiData: HotelActivityDetailUiData,
    private val titleProvider: (id: Int) -> String,
    private val screenActions: LanbeRoDetailScreenActions
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        uiData.bannerUiData?.let { bannerUiData ->
            AnimatedVisibility(visible = uiData.showBanner) {
                // DetailsBannerContent is itself a composable lambda, so the trailing () calls it
                // inside the visibility scope, reusing this item's text provider and actions.
                DetailsBannerContent(
                    textProvider = titleProvider,
                    banner = bannerUiData,
                    screenActions = screenActions
                )()
            }
        }
    }
}
