/*
 * Carries the toolbar title, date and description for the booking amendments details screen as a
 * Parcelable. It writes the three strings to a Parcel in declaration order and rebuilds them
 * through the creator exposed as CREATOR.
 */
package com.valraren.tda.components.bookingamendments.details

import android.os.Parcel
import android.os.Parcelable
import app.annotations3.ClassMarker

@ClassMarker
data class BookingAmendmentsDetailsExtras(
    val toolbarTitle: String,
    val date: String,
    val description: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(toolbarTitle)
        dest.writeString(date)
        dest.writeString(description)
    }

    class BookingAmendmentsDetailsExtrasCreator :
        Parcelable.Creator<BookingAmendmentsDetailsExtras> {
        /**
         * Reads the strings back in the same order writeToParcel wrote them, and a null string
         * fails the !! check and throws.
         */
        override fun createFromParcel(`in`: Parcel): BookingAmendmentsDetailsExtras =
            BookingAmendmentsDetailsExtras(
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!,
            )

        override fun newArray(size: Int): Array<BookingAmendmentsDetailsExtras?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookingAmendmentsDetailsExtras> =
            BookingAmendmentsDetailsExtrasCreator()
    }
}
