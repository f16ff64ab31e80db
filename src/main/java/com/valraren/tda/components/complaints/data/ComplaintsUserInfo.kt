/*
 * Holds the complainant's booking reference, departure date and contact details. It writes them to
 * a Parcel in a fixed order, which createFromParcel reads back by position.
 */
package com.valraren.tda.components.complaints.data

import android.os.Parcel
import android.os.Parcelable
import app.annotations3.ClassMarker
import java.util.Date

@ClassMarker
data class ComplaintsUserInfo(
    val reservationCode: String = "",
    val departureDate: Date? = null,
    val firstName: String = "",
    val surname: String = "",
    val email: String = "",
    val phoneNumber: String = ""
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(reservationCode)
        // The Date is written as a Serializable, so a null date is kept and is cast back to Date?
        // when read.
        out.writeSerializable(departureDate)
        out.writeString(firstName)
        out.writeString(surname)
        out.writeString(email)
        out.writeString(phoneNumber)
    }

    companion object CREATOR : Parcelable.Creator<ComplaintsUserInfo> {
        override fun createFromParcel(parcel: Parcel): ComplaintsUserInfo {
            // The string properties are non-null, so each read expects a value; a null in one of
            // those slots would throw a NullPointerException at !!.
            return ComplaintsUserInfo(
                parcel.readString()!!,
                parcel.readSerializable() as Date?,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ComplaintsUserInfo?> {
            return arrayOfNulls(size)
        }
    }
}
