/*
 * Holds one option's default flag, id, name and selected state, and implements Parcelable so it
 * can be written to an Android Parcel and rebuilt from one by CREATOR.
 */
package com.valraren.tda.data.models.search.holiday

import android.os.Parcel
import android.os.Parcelable
import convert.readBoolean

data class DurationOption(
    var default: Boolean = false,
    var id: String = "",
    var name: String = "",
    var isSelected: Boolean = false,
) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them: flag, id, name, selection. A
     * null string becomes an empty one.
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

    companion object CREATOR : Parcelable.Creator<DurationOption> {
        override fun createFromParcel(parcel: Parcel): DurationOption {
            return DurationOption(parcel)
        }

        override fun newArray(size: Int): Array<DurationOption?> = arrayOfNulls(size)
    }
}
