/*
 * Carries the identifiers for an excursion details request and passes them between Android
 * components as a Parcelable. The secondary constructor reads six strings back in the order
 * writeToParcel writes them, and CREATOR hands that constructor to the platform.
 */
package com.valraren.network.models.request.excursions.details

import android.os.Parcel
import android.os.Parcelable

data class ExcursionDetailsRequest(
    val hotelId: String? = null,
    val hotelName: String? = null,
    val fromDate: String? = null,
    val toDate: String? = null,
    val bookingRef: String? = null,
    val excursionId: String = ""
) : Parcelable {
    /**
     * Fields are read by position, so this order must match writeToParcel exactly. A null
     * excursionId becomes an empty string to fit its non-null type.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString().orEmpty()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(hotelId)
        parcel.writeString(hotelName)
        parcel.writeString(fromDate)
        parcel.writeString(toDate)
        parcel.writeString(bookingRef)
        parcel.writeString(excursionId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExcursionDetailsRequest> {
        override fun createFromParcel(parcel: Parcel): ExcursionDetailsRequest {
            return ExcursionDetailsRequest(parcel)
        }

        override fun newArray(size: Int): Array<ExcursionDetailsRequest?> {
            return arrayOfNulls(size)
        }
    }
}
