/*
 * Models one option of an activities filter, keyed by filterId and filterOptionId, with a display
 * name and a selection flag that defaults to false, and parcels all four fields by hand in
 * declaration order.
 */
package com.valraren.tda.components.hotel.activities.models

import android.os.Parcel
import android.os.Parcelable

data class LanbeRoFilterOptionUiModel(

    val filterId: Int,

    val filterOptionId: Int,

    val filterName: String,

    val selected: Boolean = false

) : BaseLanbeRoUiModel(HOTEL_ACTIVITIES_FILTER) {

    /**
     * Reads the two ids, the name and the flag in the order writeToParcel emits them; any nonzero
     * flag int means selected.
     */
    private constructor(parcel: Parcel) : this(
        filterId = parcel.readInt(),
        filterOptionId = parcel.readInt(),
        filterName = parcel.readString()!!,
        selected = parcel.readInt() != 0
    )

    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(filterId)
        parcel.writeInt(filterOptionId)
        parcel.writeString(filterName)
        parcel.writeInt(if (selected) 1 else 0)
    }

    class Creator : Parcelable.Creator<LanbeRoFilterOptionUiModel> {

        override fun createFromParcel(parcel: Parcel): LanbeRoFilterOptionUiModel {
            return LanbeRoFilterOptionUiModel(parcel)
        }

        override fun newArray(size: Int): Array<LanbeRoFilterOptionUiModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LanbeRoFilterOptionUiModel> = Creator()
    }

}
