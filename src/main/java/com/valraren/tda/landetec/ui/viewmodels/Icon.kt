/*
 * Describes an icon as a type string, a drawable resource for its shape, and nullable background
 * and foreground colour ints. It is Parcelable so it can be passed in a Bundle.
 */
package com.valraren.tda.landetec.ui.viewmodels

import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class Icon (
    val type : String,
    @DrawableRes val shape: Int,
    @ColorInt val backgroundColor: Int?,
    @ColorInt val foregroundColor: Int?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

}
