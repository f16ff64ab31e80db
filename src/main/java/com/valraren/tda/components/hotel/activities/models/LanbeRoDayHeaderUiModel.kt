/*
 * Models a day header row in the activities list, carrying its label and timestamp, and parcels
 * both by hand, the string first and then the long.
 */
package com.valraren.tda.components.hotel.activities.models

import android.os.Parcel
import android.os.Parcelable

data class LanbeRoDayHeaderUiModel(
    val header: String,
    val timestamp: Long
) : BaseLanbeRoUiModel(HOTEL_ACTIVITIES_DAY_HEADER) {

    /**
     * Must read header before timestamp, in the order writeToParcel writes them; a null header
     * throws.
     */
    private constructor(parcel: Parcel) : this(
        header = parcel.readString()!!,
        timestamp = parcel.readLong()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(header)
        parcel.writeLong(timestamp)
    }

    /**
     * Builds instances through the private parcel constructor.
     */
    class Creator : Parcelable.Creator<LanbeRoDayHeaderUiModel> {

        override fun createFromParcel(parcel: Parcel): LanbeRoDayHeaderUiModel {
            return LanbeRoDayHeaderUiModel(parcel)
        }

        override fun newArray(size: Int): Array<LanbeRoDayHeaderUiModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LanbeRoDayHeaderUiModel> = Creator()
    }
}
