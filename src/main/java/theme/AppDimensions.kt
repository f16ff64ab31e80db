package theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Only zero has a default (0.dp). Every other dimension must be passed explicitly.
 */
data class AppDimensions(
    val xxxSmall: Dp,
    val xxSmall: Dp,
    val xSmall: Dp,
    val small: Dp,
    val medium: Dp,
    val large: Dp,
    val xLarge: Dp,
    val xxLarge: Dp,
    val zero: Dp = 0.dp,
    val cropToolMaxHeight: Dp,
    val defaultElevation: Dp,
    val cardRoundShape: Dp,
    val bottomNavigationHeight: Dp,
    val mobileScreen: Dp,
    val maxTabletWidth: Dp,
    val toolbarHeight: Dp,
    val carouselImageHeight: Dp,
    val carouselImageWidth: Dp,
    val collapsibleToolbarHeight: Dp
)
