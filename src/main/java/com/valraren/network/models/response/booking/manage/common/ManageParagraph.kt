/*
 * A ManageSections subtype that wraps one JSON "text" string, which it writes to and restores from
 * an Android Parcel.
 */
package com.valraren.network.models.response.booking.manage.common

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class ManageParagraph(
    @JsonProperty("text")
    val text: String) : ManageSections(), Parcelable {
    /**
     * Turns a null string read from the parcel into an empty one, keeping text non-null.
     */
    constructor(source: android.os.Parcel) : this(
        source.readString() ?: ""
    )

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) = with(dest) {
        writeString(text)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ManageParagraph> = object : Parcelable.Creator<ManageParagraph> {
            override fun createFromParcel(source: android.os.Parcel): ManageParagraph = ManageParagraph(source)
            override fun newArray(size: Int): Array<ManageParagraph?> = arrayOfNulls(size)
        }
    }
}
