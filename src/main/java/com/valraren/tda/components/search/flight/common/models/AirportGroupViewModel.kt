/*
 * Holds one named airport group, with a priority and an optional list of subgroups, and carries it
 * between Android components as a Parcel. writeToParcel and the Parcel constructor must handle the
 * four fields in the same order. The platform rebuilds instances through the CREATOR companion.
 */
package com.valraren.tda.components.search.flight.common.models

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Ignore

data class AirportGroupViewModel(
    var groupInternalId: String,
    var groupName: String,
    var priority: Int,
    var subGroups: List<AirportSubGroupViewModel>?
) : Parcelable {

    /**
     * Room skips this empty constructor; it yields blank strings, priority 0 and null subgroups.
     */
    @Ignore
    constructor() : this("", "", 0, null)

    /**
     * A null string read here becomes empty, while a null subgroup list stays null.
     */
    constructor(parcel: Parcel) : this(
        groupInternalId = parcel.readString().orEmpty(),
        groupName = parcel.readString().orEmpty(),
        priority = parcel.readInt(),
        subGroups = parcel.createTypedArrayList(AirportSubGroupViewModel.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(groupInternalId)
        parcel.writeString(groupName)
        parcel.writeInt(priority)
        parcel.writeTypedList(subGroups)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AirportGroupViewModel> {

        override fun createFromParcel(parcel: Parcel): AirportGroupViewModel {
            return AirportGroupViewModel(parcel)
        }

        override fun newArray(size: Int): Array<AirportGroupViewModel?> {
            return arrayOfNulls(size)
        }
    }
}
