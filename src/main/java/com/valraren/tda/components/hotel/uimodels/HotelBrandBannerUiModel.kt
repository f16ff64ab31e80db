/*
 * Holds banner title and subtitle text plus foreground and background colors, parcelled as two
 * strings followed by two ints that CREATOR reads back in the same order.
 */
package com.valraren.tda.components.hotel.uimodels

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt
import app.annotations3.ClassMarker
import com.valraren.tda.components.hotel.uimodels.base.SybeNoViewModel

@ClassMarker
data class HotelBrandBannerUiModel(
        val title: String,
        val subtitle: String,
        @ColorInt val foregroundColor: Int,
        @ColorInt val backgroundColor: Int,
) : SybeNoViewModel(23) {

    /**
     * Colors are written as plain packed ARGB ints after the two strings, and createFromParcel
     * depends on this exact order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(subtitle)
        out.writeInt(foregroundColor)
        out.writeInt(backgroundColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HotelBrandBannerUiModel> {
        override fun createFromParcel(parcel: Parcel): HotelBrandBannerUiModel {
            // The first readInt becomes foregroundColor and the second becomes backgroundColor, so
            // swapping the writes would silently swap the banner colors.
            return HotelBrandBannerUiModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
            )
        }
        override fun newArray(size: Int): Array<HotelBrandBannerUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
