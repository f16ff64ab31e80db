/*
 * Parcelable status pairing a loading flag, true by default, with an optional labeled status that
 * starts null.
 */
package com.valraren.tda.components.hotel.activities.models

import android.os.Parcelable
import androidx.annotation.ColorRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class HotelActivityStatus(
    val loading: Boolean = true,
    val status: Status? = null
) : Parcelable {

    /**
     * Both colors are resource ids, not ARGB values.
     */
    @Parcelize
    data class Status(
        @ColorRes val backgroundColor: Int,
        @ColorRes val textColor: Int,
        val label: String
    ) : Parcelable
}
