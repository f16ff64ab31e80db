/*
 * Describes one airport subgroup inside a group: an id, a name, a priority and an optional airport
 * list, written to and read from a Parcel in one fixed order. It is also marked Serializable,
 * alongside the Parcelable path.
 */
package com.valraren.tda.components.search.flight.common.models

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class AirportSubGroupViewModel(
    var subGroupId: String,
    var subGroupName: String,
    var subGroupPriority: Int,
    var airports: List<AirportViewModel>?
) : Parcelable, Serializable {

    /**
     * Reads in the same order writeToParcel writes; null strings become empty, and a null airport
     * list stays null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readInt(),
        parcel.createTypedArrayList(AirportViewModel.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(subGroupId)
        parcel.writeString(subGroupName)
        parcel.writeInt(subGroupPriority)
        parcel.writeTypedList(airports)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AirportSubGroupViewModel> {

        override fun createFromParcel(parcel: Parcel): AirportSubGroupViewModel {
            return AirportSubGroupViewModel(parcel)
        }

        override fun newArray(size: Int): Array<AirportSubGroupViewModel?> {
            return arrayOfNulls(size)
        }
    }
}
