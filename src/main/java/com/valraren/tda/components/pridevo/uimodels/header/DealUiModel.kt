/*
 * Holds a deal label with two optional style strings and carries it across Parcels. As a data
 * class, it gets equals, hashCode and copy from all three fields. Reading turns a null text into
 * empty but keeps a null boxColor or textColor.
 */
package com.valraren.tda.components.pridevo.uimodels.header

import android.os.Parcel
import android.os.Parcelable
import annotations.Exported

data class DealUiModel(
    val text: String,
    val boxColor: String?,
    val textColor: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(boxColor)
        parcel.writeString(textColor)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        @Exported
        val CREATOR = object : Parcelable.Creator<DealUiModel> {
            override fun createFromParcel(parcel: Parcel) = DealUiModel(parcel)
            override fun newArray(size: Int): Array<DealUiModel?> = arrayOfNulls(size)
        }
    }
}
