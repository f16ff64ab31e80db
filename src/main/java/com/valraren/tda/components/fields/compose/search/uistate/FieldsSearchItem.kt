/*
 * Lets a key/value option with a mutable selection flag travel in a Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order.
 */
package com.valraren.tda.components.fields.compose.search.uistate

import android.os.Parcel
import android.os.Parcelable

data class FieldsSearchItem(
    val key: String,
    val value: String,
    var isSelected: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(value)
        // The Boolean is stored as an int. When read back, any nonzero value counts as selected.
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FieldsSearchItem> {
        override fun createFromParcel(parcel: Parcel): FieldsSearchItem {
            return FieldsSearchItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FieldsSearchItem?> {
            return arrayOfNulls(size)
        }
    }
}
