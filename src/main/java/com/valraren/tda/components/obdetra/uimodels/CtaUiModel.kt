/*
 * Holds the text, drawable resource id and deeplink of a call-to-action and carries them through
 * an Android Parcel. writeToParcel writes the three fields in a fixed order and the nested creator
 * reads them back in that same order, so the two must always be changed together.
 */
package com.valraren.tda.components.obdetra.uimodels

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import app.annotations3.ClassMarker

@ClassMarker
data class CtaUiModel(
    val text: String,
    @DrawableRes val icon: Int,
    val deeplink: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CtaUiModel> = CtaUiModelCreator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeInt(icon)
        parcel.writeString(deeplink)
    }

    override fun toString(): String {
        return "CtaUiModel(text=$text, icon=$icon, deeplink=$deeplink)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CtaUiModel) return false

        if (text != other.text) return false
        if (icon != other.icon) return false
        if (deeplink != other.deeplink) return false

        return true
    }

    /**
     * This hand-written version replaces the generated one. For example, text "a" (97), icon 2 and
     * deeplink "b" (98) give (97*31+2)*31+98 = 93377.
     */
    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + icon
        result = 31 * result + deeplink.hashCode()
        return result
    }

    internal class CtaUiModelCreator : Parcelable.Creator<CtaUiModel> {
        override fun createFromParcel(parcel: Parcel): CtaUiModel {
            // The !! relies on writeToParcel having written non-null strings. A parcel holding
            // null in either string slot throws NullPointerException here.
            return CtaUiModel(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CtaUiModel?> = arrayOfNulls(size)
    }

}
