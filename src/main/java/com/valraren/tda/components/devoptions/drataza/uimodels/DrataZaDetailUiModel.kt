/*
 * Name and detail pair tagged with the detail type code and made Parcelable by hand. writeToParcel
 * writes the name and then the detail, and the Parcel constructor reads them back in that same
 * order, so the two must change together.
 */
package com.valraren.tda.components.devoptions.drataza.uimodels

import android.os.Parcel
import android.os.Parcelable

data class DrataZaDetailUiModel(val name: String, val detail: String) :
    BaseDrataZaUiModel(BaseDrataZaUiModel.BOOKING_TOOL_DETAIL_MODEL),
    Parcelable {

    /**
     * Throws NullPointerException if the parcel holds a null string in either position.
     */
    constructor(incomingParcel: Parcel): this(
        name = incomingParcel.readString()!!,
        detail = incomingParcel.readString()!!
    )

    override fun writeToParcel(outgoingParcel: Parcel, flags: Int) {
        outgoingParcel.writeString(name)
        outgoingParcel.writeString(detail)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DrataZaDetailUiModel> =
            object : Parcelable.Creator<DrataZaDetailUiModel> {
                override fun createFromParcel(parcel: Parcel) = DrataZaDetailUiModel(parcel)

                override fun newArray(size: Int) = arrayOfNulls<DrataZaDetailUiModel>(size)
            }
    }
}
