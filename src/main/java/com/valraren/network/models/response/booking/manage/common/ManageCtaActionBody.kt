/*
 * Wraps the booking number sent as a ManageCtaAction body, read from JSON and carried through
 * Android Parcels as one string.
 */
package com.valraren.network.models.response.booking.manage.common

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class ManageCtaActionBody(
    @JsonProperty("bookingNumber")
    val bookingNumber: String
): Parcelable {

    // Restores an instance written by writeToParcel; a missing number becomes empty.
    constructor(source: Parcel) : this(source.readString() ?: "")

    override fun describeContents(): Int = 0

    /**
     * Writes the single string that the Parcel constructor reads back, so a non-null number
     * round-trips unchanged.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(bookingNumber)
    }

    /**
     * Android finds this CREATOR to rebuild bodies, as in ManageCtaAction's readParcelable call.
     */
    companion object CREATOR : Parcelable.Creator<ManageCtaActionBody> {
        override fun createFromParcel(source: Parcel): ManageCtaActionBody = ManageCtaActionBody(source)

        override fun newArray(size: Int): Array<ManageCtaActionBody?> = arrayOfNulls(size)
    }
}
