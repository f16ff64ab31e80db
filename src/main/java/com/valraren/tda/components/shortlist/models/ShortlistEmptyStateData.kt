/*
 * Describes an empty shortlist screen with an icon, a title and a subtitle, plus optional button
 * and color settings.
 */
package com.valraren.tda.components.shortlist.models

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.valraren.tda.landetec.ui.views.config.ColorConfig

data class ShortlistEmptyStateData(
    @DrawableRes val iconResId: Int,
    @StringRes val titleResId: Int,
    @StringRes val subTitleResId: Int,
    @StringRes val actionButtonResId: Int? = null,
    val actionButtonClickAction: (() -> Unit)? = null,
    val colorConfig: ColorConfig? = null
)
