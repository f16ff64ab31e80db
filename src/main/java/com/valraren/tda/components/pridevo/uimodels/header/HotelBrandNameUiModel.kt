/*
 * Holds a hotel brand title with two optional style strings; HeaderUiModel passes it through
 * writeParcelable. The Parcel constructor reads title, boxColor and textColor in write order and
 * turns only a null title into empty. As a data class, its equality covers all three fields.
 */
package com.valraren.tda.components.pridevo.uimodels.header

import android.os.Parcel
import android.os.Parcelable
import annotations.Exported

data class HotelBrandNameUiModel(
    val title: String,
    val boxColor: String?,
    val textColor: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(boxColor)
        parcel.writeString(textColor)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        @Exported
        val CREATOR = object : Parcelable.Creator<HotelBrandNameUiModel> {
            override fun createFromParcel(parcel: Parcel) = HotelBrandNameUiModel(parcel)
            override fun newArray(size: Int): Array<HotelBrandNameUiModel?> = arrayOfNulls(size)
        }
    }

}
