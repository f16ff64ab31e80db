/*
 * Parcelable settings for one booking entry: selection and deletion flags, labels, a deep link, a
 * status and an optional dialog. A parcel is read back by position, so writeToParcel and
 * createFromParcel must handle the fields in exactly the same order. Booleans are written as a
 * single byte, 1 or 0, and read back through readBoolean.
 */
package com.valraren.tda.components.account.viewmodels

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import convert.readBoolean
import convert.toIntValue

@StabilityInferred(parameters = 0)
data class Config(
        val isSelected: Boolean = false,
        val isDeletable: Boolean = false,
        val selectedLabel: String? = null,
        val deepLink: String? = null,
        val removeMenuItem: String? = null,
        val bookingStatus: Int? = null,
        val dialogModel: DialogModel? = null,
        val isGardaBooking: Boolean = false
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Config> {

        /**
         * The arguments follow the order used in writeToParcel. A new field has to go in at the
         * same position on both sides, or every later read shifts.
         */
        override fun createFromParcel(parcel: Parcel) = Config(
                readBoolean(parcel),
                readBoolean(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(Int::class.java.classLoader) as Int?,
                parcel.readParcelable(DialogModel::class.java.classLoader),
                readBoolean(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<Config?>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte((if (isSelected) 1 else 0).toByte())
        parcel.writeByte((if (isDeletable) 1 else 0).toByte())
        parcel.writeString(selectedLabel)
        parcel.writeString(deepLink)
        parcel.writeString(removeMenuItem)
        // writeValue records null explicitly, so bookingStatus comes back null if it was null
        // when written.
        parcel.writeValue(bookingStatus)
        // dialogModel may be null; writeParcelable then records a null, and readParcelable gives
        // null back.
        parcel.writeParcelable(dialogModel, flags)
        parcel.writeByte((if (isGardaBooking) 1 else 0).toByte())
    }
}
