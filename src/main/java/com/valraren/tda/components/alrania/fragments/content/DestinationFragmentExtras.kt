/*
 * Wraps an optional destination id as a Parcelable so it can travel in fragment arguments; the
 * single string is written and read back in the same order.
 */
package com.valraren.tda.components.alrania.fragments.content

import android.os.Parcel
import android.os.Parcelable

class DestinationFragmentExtras(val destinationId:String?) : Parcelable {

    /**
     * Reads exactly the one string that writeToParcel writes, so a null id comes back as null.
     */
    constructor(parcel: Parcel) : this(parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(destinationId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DestinationFragmentExtras> {
        override fun createFromParcel(parcel: Parcel): DestinationFragmentExtras {
            return DestinationFragmentExtras(parcel)
        }

        override fun newArray(size: Int): Array<DestinationFragmentExtras?> {
            return arrayOfNulls(size)
        }
    }

}
