/*
 * Parcelable carrier for the optional cart id handed to the excursion discount dialog; it is
 * written and read as a single string.
 */
package com.valraren.tda.components.excursions.fragments.discount

import android.os.Parcel
import android.os.Parcelable

data class ExcursionConfigDiscountDialogExtras(
    val cartId: String? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ExcursionConfigDiscountDialogExtras> {
        override fun createFromParcel(parcel: Parcel): ExcursionConfigDiscountDialogExtras {
            // One readString matches the one writeString in writeToParcel, and a null written
            // there reads back as null, so an absent cartId survives the round trip.
            return ExcursionConfigDiscountDialogExtras(parcel.readString())
        }

        override fun newArray(size: Int): Array<ExcursionConfigDiscountDialogExtras?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cartId)
    }

    override fun describeContents(): Int = 0
}
