/*
 * Holds one passenger's check-in row as a BaseViewModel of view type 21000 and makes it
 * Parcelable. writeToParcel writes the five fields in a fixed order, and CREATOR rebuilds the
 * model through the Parcel constructor, which reads them back in that same order.
 */
package com.valraren.tda.components.hotel.uimodels.checkin

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import app.annotations3.ClassMarker
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

@ClassMarker
data class HotelCheckInPaxUiModel(
    val paxId: String,
    val fullName: String,
    val status: String,
    val completed: Boolean,
    @DrawableRes val iconResource: Int
): BaseViewModel(21000) {

    /**
     * Reads must follow the write order exactly. The !! throws if a string was written as null,
     * and any nonzero int becomes completed = true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paxId)
        parcel.writeString(fullName)
        parcel.writeString(status)
        parcel.writeInt(if (completed) 1 else 0)
        parcel.writeInt(iconResource)
    }

    companion object CREATOR : Parcelable.Creator<HotelCheckInPaxUiModel> {
        override fun createFromParcel(parcel: Parcel): HotelCheckInPaxUiModel {
            return HotelCheckInPaxUiModel(parcel)
        }

        override fun newArray(size: Int): Array<HotelCheckInPaxUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
