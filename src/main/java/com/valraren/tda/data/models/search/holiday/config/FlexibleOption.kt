/*
 * Stores an option's default flag, id, name and selection state. writeToParcel flattens it into a
 * Parcel, and CREATOR rebuilds it through the Parcel constructor.
 */
package com.valraren.tda.data.models.search.holiday.config

import android.os.Parcel
import android.os.Parcelable
import convert.readBoolean

data class FlexibleOption(
    var default: Boolean = false,
    var id: String = "",
    var name: String = "",
    var isSelected: Boolean = false,
): Parcelable {
    /**
     * Must read fields in exactly the order writeToParcel writes them, or values shift into the
     * wrong properties. Null strings fall back to empty.
     */
    constructor(source: Parcel) : this(
        source.readBoolean(),
        source.readString() ?: "",
        source.readString() ?: "",
        source.readBoolean()
    )

    override fun describeContents() = 0

    override fun writeToParcel(writeParcel: Parcel, flags: Int) = with(writeParcel) {
        writeByte((if (default) 1 else 0).toByte())
        writeString(id)
        writeString(name)
        writeByte((if (isSelected) 1 else 0).toByte())
    }

    companion object CREATOR : Parcelable.Creator<FlexibleOption> {
        override fun createFromParcel(parcel: Parcel): FlexibleOption {
            return FlexibleOption(parcel)
        }

        override fun newArray(size: Int): Array<FlexibleOption?> = arrayOfNulls(size)
    }
}
