/*
 * Parcelable UI model for a plain content card, holding an optional title and description, a
 * gravity value and a title font size in pixels.
 */
package com.valraren.tda.core.utils.braze.model

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

data class ContentCardUiModel(
    val title: String? = null,
    val description: String? = null,
    val textGravity: Int = 0,
    val titleFontSize: Float = 0f
) : BaseViewModel(22000) {

    companion object CREATOR : Parcelable.Creator<ContentCardUiModel> {
        override fun createFromParcel(parcel: Parcel): ContentCardUiModel {
            // Order must match writeToParcel: two strings, then an int, then a float.
            return ContentCardUiModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<ContentCardUiModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(description)
        out.writeInt(textGravity)
        out.writeFloat(titleFontSize)
    }
}
