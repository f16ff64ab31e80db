/*
 * Parcelable UI model holding a room type's title, description and feature list, passed to
 * BaseViewModel with the value 24.
 */
package com.valraren.tda.components.pridevo.roomtype.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

data class PrideVoRoomTypeUiModel(
    val title: String,
    val description: String,
    val features: List<String>
) : BaseViewModel(24) {

    /**
     * Reads the fields in the same order writeToParcel writes them; a null string becomes "" and a
     * null list becomes empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.createStringArrayList() ?: emptyList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeStringList(features)
    }

    companion object CREATOR : Parcelable.Creator<PrideVoRoomTypeUiModel> {
        override fun createFromParcel(parcel: Parcel): PrideVoRoomTypeUiModel =
            PrideVoRoomTypeUiModel(parcel)

        /**
         * Creates an array of the requested size filled with nulls.
         */
        override fun newArray(size: Int): Array<PrideVoRoomTypeUiModel?> = arrayOfNulls(size)
    }
}
