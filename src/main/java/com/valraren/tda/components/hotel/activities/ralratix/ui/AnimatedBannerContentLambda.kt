/*
 * Renders an error banner as the content of an AnimatedVisibility block: a full-width CustomBanner
 * in orange styling, whose texts come from the supplied stringProvider and whose button calls the
 * hideBanner action captured at construction.
 */
package com.valraren.tda.components.hotel.activities.ralratix.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.valraren.tda.R
import com.valraren.tda.components.hotel.activities.ralratix.screenActions.RalraTixAddEditChildScreenActions
import com.valraren.tda.ui.banners.CustomBanner
import com.valraren.tda.ui.banners.defaultBannerStyle

internal class AnimatedBannerContentLambda(
    private val stringProvider: (Int) -> String,
    private val actions: RalraTixAddEditChildScreenActions
) : @Composable (AnimatedVisibilityScope) -> Unit {
    /**
     * Title, message and button label are looked up by resource id on every composition, so a
     * different stringProvider result changes the banner; onClick receives actions.hideBanner
     * itself, not a wrapper.
     */
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) = CustomBanner(
        modifier = Modifier.fillMaxWidth(),
        title = stringProvider(R.string.kids_club_error_message),
        message = stringProvider(R.string.core_error_server_try_again_later),
        cta = stringProvider(R.string.core_dismiss),
        bannerStyle = defaultBannerStyle(colorResource(id = R.color.orange)),
        onClick = actions.hideBanner
    )
}
