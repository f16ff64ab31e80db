/*
 * Carries a screen title resource and one companion's title, names, date of birth and edit flag
 * between screens as a Parcelable. The parcel is read by position: writeToParcel writes an int,
 * four strings and a flag byte, and createFromParcel must read them back in exactly that order.
 */
package com.valraren.tda.components.account.norbetia.fragments.extras

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.annotation.StringRes
import convert.readBoolean as readBooleanCompat

/**
 * titleScreenId defaults to View.NO_ID when no title resource is given.
 */
data class NorbeTiaExtras(
    @StringRes val titleScreenId: Int = View.NO_ID,
    val title: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val dateOfBirth: String? = null,
    val isEditMode: Boolean = false,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(titleScreenId)
        parcel.writeString(title)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(dateOfBirth)
        // The flag is written as a single byte, 1 or 0, so readBooleanCompat on the read side must
        // consume exactly one byte.
        parcel.writeByte(if (isEditMode) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NorbeTiaExtras> {
        override fun createFromParcel(parcel: Parcel): NorbeTiaExtras {
            return NorbeTiaExtras(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readBooleanCompat(),
            )
        }

        override fun newArray(size: Int): Array<NorbeTiaExtras?> {
            return arrayOfNulls(size)
        }
    }
}
