/*
 * Holds an optional phone country code and number, formats them for display and passes them
 * through Android Parcels.
 */
package com.valraren.authentication.model.success

import android.os.Parcel
import android.os.Parcelable

data class UserPhone(
    val phoneCountryCode: String? = null,
    val phoneNumber: String? = null
) : Parcelable {

    /**
     * Reads the fields in the same order that writeToParcel writes them, so changing either order
     * would swap the code and the number.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun toString(): String {
        return when {
            // A blank number gives "" even with a code; code null and number "555" gives "555".
            phoneNumber.isNullOrBlank() -> ""
            else -> "${phoneCountryCode ?: ""} $phoneNumber".trim()
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phoneCountryCode)
        parcel.writeString(phoneNumber)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UserPhone> {
        override fun createFromParcel(parcel: Parcel): UserPhone = UserPhone(parcel)

        override fun newArray(size: Int): Array<UserPhone?> = arrayOfNulls(size)
    }
}
