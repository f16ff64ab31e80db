/*
 * Holds one hotel activity for display and parcels it by hand: writeToParcel writes the fields in
 * a fixed order, and the private constructor, reached through the Creator stored in CREATOR, reads
 * them back in that order, handing status to its own parcel code.
 */
package com.valraren.tda.components.hotel.activities.models

import android.os.Parcel
import android.os.Parcelable

data class LanbeRoActivityUiModel(

    val activityId: String,

    val name: String,

    val imageUrl: String?,

    val description: String,

    val dayTimestamp: Long,

    val status: HotelActivityStatus = HotelActivityStatus(),

    val interestIds: List<Int>,

    val bookingCode: String?

) : BaseLanbeRoUiModel(HOTEL_ACTIVITIES_ACTIVITY) {

    /**
     * Reads must mirror writeToParcel field for field; a null activityId, name or description
     * throws here.
     */
    private constructor(parcel: Parcel) : this(
        activityId = parcel.readString()!!,
        name = parcel.readString()!!,
        imageUrl = parcel.readString(),
        description = parcel.readString()!!,
        dayTimestamp = parcel.readLong(),
        status = kotlinx.parcelize.parcelableCreator<HotelActivityStatus>().createFromParcel(parcel),
        interestIds = buildList {
            // The list is length-prefixed: for interestIds [4, 9] the parcel holds 2, 4, 9, so
            // this reads the count and then that many ints.
            repeat(parcel.readInt()) { add(parcel.readInt()) }
        },
        bookingCode = parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeString(activityId)
        parcel.writeString(name)
        parcel.writeString(imageUrl)
        parcel.writeString(description)
        parcel.writeLong(dayTimestamp)
        // Status is written inline with no presence flag, which matches the unconditional read in
        // the parcel constructor.
        status.writeToParcel(parcel, flags)
        parcel.writeInt(interestIds.size)
        interestIds.forEach {
            parcel.writeInt(it)
        }
        parcel.writeString(bookingCode)
    }

    class Creator : Parcelable.Creator<LanbeRoActivityUiModel> {

        override fun createFromParcel(parcel: Parcel): LanbeRoActivityUiModel {
            return LanbeRoActivityUiModel(parcel)
        }

        override fun newArray(size: Int): Array<LanbeRoActivityUiModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LanbeRoActivityUiModel> = Creator()
    }
}
