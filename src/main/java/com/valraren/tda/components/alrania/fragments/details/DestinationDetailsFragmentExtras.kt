/*
 * Carries four nullable destination strings between Android components through a Parcel. Parcel
 * values are positional, so the write order in writeToParcel must match the read order in the
 * secondary constructor. Reordering either side would silently swap fields. CREATOR, as the
 * companion object, is what the Parcelable framework uses to rebuild instances.
 */
package com.valraren.tda.components.alrania.fragments.details

import android.os.Parcel
import android.os.Parcelable

class DestinationDetailsFragmentExtras(
    val destinationCode: String?,
    val destinationName: String?,
    val countryName: String?,
    val title: String?,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(destinationCode)
        parcel.writeString(destinationName)
        parcel.writeString(countryName)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DestinationDetailsFragmentExtras> {
        override fun createFromParcel(parcel: Parcel): DestinationDetailsFragmentExtras {
            return DestinationDetailsFragmentExtras(parcel)
        }

        override fun newArray(size: Int): Array<DestinationDetailsFragmentExtras?> {
            return arrayOfNulls(size)
        }
    }
}
