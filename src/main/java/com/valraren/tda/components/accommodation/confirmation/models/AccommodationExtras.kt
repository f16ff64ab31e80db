/*
 * Carries six booking strings between Android components as a Parcelable, writing them and reading
 * them back in one fixed order.
 */
package com.valraren.tda.components.accommodation.confirmation.models

import android.os.Parcel
import android.os.Parcelable

import app.annotations3.ClassMarker

@ClassMarker
class AccommodationExtras(
    val orderUuid: String,
    val bookingRef: String,
    val fromDate: String,
    val toDate: String,
    val hotelName: String,
    val env: String
): Parcelable {
    /**
     * The write order here must match the read order in createFromParcel, so adding or reordering
     * a field means changing both.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(orderUuid)
        out.writeString(bookingRef)
        out.writeString(fromDate)
        out.writeString(toDate)
        out.writeString(hotelName)
        out.writeString(env)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<AccommodationExtras> {
        /**
         * Each readString is force-unwrapped, so a parcel holding a null in any slot throws
         * instead of building an object.
         */
        override fun createFromParcel(parcel: Parcel): AccommodationExtras = AccommodationExtras(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )
        override fun newArray(size: Int): Array<AccommodationExtras?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccommodationExtras> = Creator()
    }
}
