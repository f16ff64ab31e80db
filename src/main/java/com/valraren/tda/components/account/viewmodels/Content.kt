/*
 * Parcelable display content for a booking: package type, destination, dates, a two-part
 * reference, an image, excursion data and a cancellation label. Fields are written and read in one
 * fixed order, with the Pair stored as two consecutive strings, first then second.
 */
package com.valraren.tda.components.account.viewmodels

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class Content(
        val packageType: String? = null,
        val destination: String? = null,
        val dates: String? = null,
        val reference: Pair<String?, String?> = Pair(null, null),
        val multiDestinationExtra: String? = null,
        val imageBooking: ImageBooking? = null,
        val excursionId: String? = null,
        val excursionOrderUuid: String? = null,
        val excursionItems: List<String?> = listOf(),
        val bookingCancelledLabel: String? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Content> {

        /**
         * Nulls are not restored evenly. The first five strings, including both halves of
         * reference, come back as "" when they were written as null. The later strings come back
         * as null.
         */
        override fun createFromParcel(parcel: Parcel) = Content(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                Pair(parcel.readString() ?: "", parcel.readString() ?: ""),
                parcel.readString() ?: "",
                parcel.readParcelable(ImageBooking::class.java.classLoader),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList()?.toList() ?: emptyList(),
                parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<Content?>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(packageType)
        parcel.writeString(destination)
        parcel.writeString(dates)
        parcel.writeString(reference.first)
        parcel.writeString(reference.second)
        parcel.writeString(multiDestinationExtra)
        parcel.writeParcelable(imageBooking, 0)
        parcel.writeString(excursionId)
        parcel.writeString(excursionOrderUuid)
        parcel.writeStringList(excursionItems)
        parcel.writeString(bookingCancelledLabel)
    }
}
