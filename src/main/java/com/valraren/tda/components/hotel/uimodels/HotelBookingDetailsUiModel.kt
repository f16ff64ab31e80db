/*
 * Wraps a single booking reference string for the UI, with equality, hashing and toString based on
 * that one field, and parcels it as one string.
 */
package com.valraren.tda.components.hotel.uimodels

import android.os.Parcel
import android.os.Parcelable
import app.annotations3.ClassMarker
import com.valraren.tda.components.hotel.uimodels.base.SybeNoViewModel

@ClassMarker
data class HotelBookingDetailsUiModel(
    val bookingReference: String
) :
    SybeNoViewModel(21) {

    override fun toString(): String {
        return "HotelBookingDetailsUiModel(bookingReference=$bookingReference)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two instances are equal exactly when their booking references match, which keeps this
     * consistent with hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HotelBookingDetailsUiModel) return false

        if (bookingReference != other.bookingReference) return false

        return true
    }

    override fun hashCode(): Int {
        return bookingReference.hashCode()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The only value written; createFromParcel reads it back and throws through !! if it comes
        // back null.
        out.writeString(bookingReference)
    }

    companion object CREATOR : Parcelable.Creator<HotelBookingDetailsUiModel> {
        override fun createFromParcel(parcel: Parcel): HotelBookingDetailsUiModel {
            return HotelBookingDetailsUiModel(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<HotelBookingDetailsUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
