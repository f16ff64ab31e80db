/*
 * Holds an emergency contact's optional name and surname and makes them parcelable, with CREATOR
 * rebuilding instances through the Parcel constructor.
 */
package com.valraren.tda.components.account.profile.emergency.contact.models

import android.os.Parcel
import android.os.Parcelable

data class EmergencyContactPersonalDetails(
    val name: String? = null,
    val surName: String? = null
) : Parcelable {

    /**
     * Reads name then surName, matching the write order below; a null written by writeString comes
     * back as null here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(surName)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<EmergencyContactPersonalDetails> {
        override fun createFromParcel(parcel: Parcel): EmergencyContactPersonalDetails =
            EmergencyContactPersonalDetails(parcel)

        override fun newArray(size: Int): Array<EmergencyContactPersonalDetails?> = arrayOfNulls(size)
    }
}
