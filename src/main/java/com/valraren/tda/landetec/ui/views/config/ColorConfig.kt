/*
 * Groups colour resource ids for a view's background, icon tint, title and subtitle text, and
 * action text and button, with defaults in the constructor.
 */
package com.valraren.tda.landetec.ui.views.config

import androidx.annotation.ColorRes
import annotations.ApiAnnotation
import com.valraren.tda.R

data class ColorConfig(
    @ColorRes val backgroundColor: Int = R.color.white,
    @ColorRes var iconTint: Int? = R.color.brand_primary,
    @ColorRes val titleColor: Int = R.color.black,
    @ColorRes val subTitleColor: Int = R.color.black,
    @ColorRes val actionTextColor: Int = R.color.link_color,
    @ColorRes val actionButtonBackgroundColor: Int = R.color.primary_button_colour,
    @ColorRes val actionButtonTextColor: Int = R.color.white,
){
    /**
     * DEFAULTS is a getter, so each read builds a new instance; changing iconTint, the only var,
     * on one read does not affect later reads.
     */
    companion object {
        /** The default colours: dark text on white with brand-coloured actions. */
        val DEFAULTS: ColorConfig
            get() = ColorConfig()

        @ApiAnnotation
        fun create(): ColorConfig {
            // Passes the constructor defaults for five fields and leaves the two button colours
            // defaulted, so the result equals DEFAULTS.
            return ColorConfig(
                backgroundColor = R.color.white,
                iconTint = R.color.brand_primary,
                titleColor = R.color.black,
                subTitleColor = R.color.black,
                actionTextColor = R.color.link_color
            )
        }
    }
}
