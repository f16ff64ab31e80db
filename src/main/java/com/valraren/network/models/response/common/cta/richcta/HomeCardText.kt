/*
 * Holds lines of text with a type tag, read by Jackson and sent through a Parcel as a string list
 * followed by a string.
 */
package com.valraren.network.models.response.common.cta.richcta

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class HomeCardText(
    @JsonProperty("text")
    val text: List<String>,
    @JsonProperty("type")
    val type: String
    ) : Parcelable {

    /**
     * Uses an empty list and an empty string when the parcel holds null, because both properties
     * are non-null.
     */
    constructor(parcel: Parcel) : this(
        text = parcel.createStringArrayList() ?: listOf(),
        type = parcel.readString() ?: "",
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(text)
        parcel.writeString(type)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<HomeCardText> {
        override fun createFromParcel(parcel: Parcel) = HomeCardText(parcel)

        override fun newArray(size: Int): Array<HomeCardText?> = arrayOfNulls(size)
    }
}
