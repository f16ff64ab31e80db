package com.valraren.tda.components.hotel.activities.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.valraren.tda.R
import com.valraren.tda.components.hotel.activities.models.HotelActivityDetailUiData
import com.valraren.tda.components.hotel.activities.screenactions.LanbeRoDetailScreenActions
import com.valraren.tda.ui.banners.CustomBanner
import com.valraren.tda.ui.banners.defaultBannerStyle

/**
 * Banner content for an animated-visibility block. The banner's title and description are resource
 * ids, turned into text through textProvider.
 */
internal class DetailsBannerContent(
    private val textProvider: (Int) -> String,
    private val banner: HotelActivityDetailUiData.HotelActivityDetailBannerData,
    private val screenActions: LanbeRoDetailScreenActions,
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    @Composable
    override fun invoke(animationScope: AnimatedVisibilityScope, composer: Composer, _changed: Int) {
        // Full-width orange banner whose button label comes from R.string.core_dismiss; tapping it
        // calls screenActions.hideBanner.
        CustomBanner(
            modifier = Modifier.fillMaxWidth(),
            title = textProvider(banner.title),
            message = textProvider(banner.description),
            ctaLabel = textProvider(R.string.core_dismiss),
            style = defaultBannerStyle(colorResource(R.color.orange), composer),
            onClick = screenActions.hideBanner,
            composer = composer,
        )
    }
}
