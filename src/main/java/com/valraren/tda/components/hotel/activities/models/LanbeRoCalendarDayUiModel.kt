/*
 * Models one selectable day in the hotel activities calendar, with its week-day and month-day
 * labels, timestamp and selection flag, and parcels those four fields by hand in a fixed order
 * that the private constructor reads back.
 */
package com.valraren.tda.components.hotel.activities.models

import android.os.Parcel
import android.os.Parcelable

data class LanbeRoCalendarDayUiModel(

    val dayWeek: String,

    val dayMonth: String,

    val timestamp: Long,

    val selected: Boolean

) : BaseLanbeRoUiModel(HOTEL_ACTIVITIES_LIST_DAY) {

    private constructor(parcel: Parcel) : this(
        dayWeek = parcel.readString()!!,
        dayMonth = parcel.readString()!!,
        timestamp = parcel.readLong(),
        selected = parcel.readInt() != 0
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dayWeek)
        parcel.writeString(dayMonth)
        parcel.writeLong(timestamp)
        // Selected is written as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (selected) 1 else 0)
    }

    class Creator : Parcelable.Creator<LanbeRoCalendarDayUiModel> {

        override fun createFromParcel(parcel: Parcel): LanbeRoCalendarDayUiModel {
            return LanbeRoCalendarDayUiModel(parcel)
        }

        override fun newArray(size: Int): Array<LanbeRoCalendarDayUiModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LanbeRoCalendarDayUiModel> = Creator()
    }
}
