/*
 * A ManageSections subtype holding a type and the strings from the JSON "entries" array, parcelled
 * as one string followed by a string list.
 */
package com.valraren.network.models.response.booking.manage.common

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class ManageList(

    @JsonProperty("type")
    val type: String,

    @JsonProperty("entries")
    val entriesList: List<String>) : ManageSections(), Parcelable {
    /**
     * Reads the list after the type, matching writeToParcel, and turns a null list from the parcel
     * into an empty list.
     */
    constructor(source: android.os.Parcel) : this(
        source.readString() ?: "",
        source.createStringArrayList() ?: emptyList()
    )

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) = with(dest) {
        writeString(type)
        writeStringList(entriesList)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ManageList> = object : Parcelable.Creator<ManageList> {
            override fun createFromParcel(source: android.os.Parcel): ManageList = ManageList(source)
            override fun newArray(size: Int): Array<ManageList?> = arrayOfNulls(size)
        }
    }
}
