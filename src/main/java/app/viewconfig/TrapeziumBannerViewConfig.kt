/*
 * Configures a trapezium banner's title, optional description, drawable image and three colours;
 * the secondary constructor delegates to the primary one with fixed colour resources.
 */
package app.viewconfig

import androidx.annotation.DrawableRes
import com.valraren.tda.R

/**
 * Only descriptionText may be null.
 */
data class TrapeziumBannerViewConfig(
    val titleText: String,
    val titleColor: Int,
    val descriptionText: String?,
    val descriptionColor: Int,
    @DrawableRes val image: Int,
    val backgroundColor: Int,
) {
    // The colours are fixed; only the texts and the image vary.
    constructor(
        titleText: String,
        descriptionText: String?,
        @DrawableRes image: Int
    ) : this(
        titleText,
        R.color.white_font,
        descriptionText,
        R.color.tda_light_grey,
        image,
        R.color.trapezium_banner_background,
    )
}
