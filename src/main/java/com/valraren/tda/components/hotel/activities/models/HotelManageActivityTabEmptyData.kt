/*
 * Groups the title, subtitle and icon resource ids that the empty tab state carries.
 */
package com.valraren.tda.components.hotel.activities.models

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class HotelManageActivityTabEmptyData(
    @StringRes val titleResource: Int,
    @StringRes val subtitleResource: Int,
    @DrawableRes val iconResource: Int
)
