/*
 * Holds an emergency contact's phone country code, phone number and relationship, all optional,
 * and lets them travel in a Parcel. The Parcel constructor and writeToParcel must agree on field
 * order. CREATOR is what the platform calls to rebuild instances.
 */
package com.valraren.tda.components.account.profile.emergency.contact.models

import android.os.Parcel
import android.os.Parcelable

data class EmergencyContactExtraInformation(
    val phoneCountryCode: String? = null,
    val phoneNumber: String? = null,
    val relationship: String? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Writes in the same order the Parcel constructor reads, so reordering either side would
     * silently swap values between fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phoneCountryCode)
        parcel.writeString(phoneNumber)
        parcel.writeString(relationship)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<EmergencyContactExtraInformation> {
        override fun createFromParcel(parcel: Parcel): EmergencyContactExtraInformation =
            EmergencyContactExtraInformation(parcel)

        override fun newArray(size: Int): Array<EmergencyContactExtraInformation?> = arrayOfNulls(size)
    }
}
