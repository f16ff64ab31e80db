package com.valraren.tda.components.hotel.activities.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.valraren.tda.components.hotel.activities.models.HotelActivityDetailUiData
import com.valraren.tda.components.hotel.activities.screenactions.LanbeRoDetailScreenActions
import kotlin.jvm.functions.Function3

class ActivitiesBannerItemContent(
    private val uiData: HotelActivityDetailUiData,
    private val titleProvider: (id: Int) -> String,
    private val screenActions: LanbeRoDetailScreenActions
) : Function3<LazyItemScope, Composer?, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer?,
        changed: Int
    ) {
        // Nothing renders while bannerUiData is null, whatever showBanner says; otherwise
        // showBanner animates the banner in and out instead of adding or removing it abruptly.
        uiData.bannerUiData?.let { bannerUiData ->
            AnimatedVisibility(visible = uiData.showBanner) {
                DetailsBannerContent(
                    textProvider = titleProvider,
                    banner = bannerUiData,
                    screenActions = screenActions
                )
            }
        }
    }
}
