/*
 * Holds one selected item for a passenger, identified by code, an optional group code and a pax
 * id. It can travel through a Parcel, where fields are written and read in the same fixed order.
 */
package com.valraren.tda.components.jalbelia.helpers

import android.os.Parcel
import android.os.Parcelable

data class GroupSelectedItem(val code: String, val groupCode: Int?, val paxId: String) : Parcelable {
    /**
     * This must read code, groupCode, paxId in the order writeToParcel writes them. Null strings
     * read back as empty strings.
     */
    constructor(source: Parcel) : this(
        source.readString() ?: "",
        source.readInt(),
        source.readString() ?: ""
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(code)
            // A null groupCode is written as 0 and read back as 0. For example,
            // GroupSelectedItem("A", null, "p1") comes back with groupCode=0, so it no longer
            // equals the original.
            writeInt(groupCode ?: 0)
            writeString(paxId)
        }
    }

    override fun toString(): String {
        return "GroupSelectedItem(code=$code, groupCode=$groupCode, paxId=$paxId)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupSelectedItem> = object : Parcelable.Creator<GroupSelectedItem> {
            override fun createFromParcel(source: Parcel): GroupSelectedItem = GroupSelectedItem(source)
            override fun newArray(size: Int): Array<GroupSelectedItem?> = arrayOfNulls(size)
        }
    }
}
