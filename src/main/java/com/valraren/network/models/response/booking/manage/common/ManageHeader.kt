/*
 * Holds an image, a title and a subtitle string bound from JSON by Jackson, and passes all three
 * through an Android Parcel and back.
 */
package com.valraren.network.models.response.booking.manage.common

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class ManageHeader(
    @JsonProperty("image")
    val image: String,

    @JsonProperty("title")
    val title: String,

    @JsonProperty("subtitle")
    val subtitle: String) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them; all three are strings, so
     * reordering either side would swap values silently rather than fail.
     */
    constructor(source: android.os.Parcel) : this(
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: ""
    )

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) = with(dest) {
        writeString(image)
        writeString(title)
        writeString(subtitle)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ManageHeader> = object : Parcelable.Creator<ManageHeader> {
            override fun createFromParcel(source: android.os.Parcel): ManageHeader = ManageHeader(source)
            override fun newArray(size: Int): Array<ManageHeader?> = arrayOfNulls(size)
        }
    }
}
