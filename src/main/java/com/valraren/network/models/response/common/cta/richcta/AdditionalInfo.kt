/*
 * Holds an optional text and icon pair that Jackson reads from JSON and that passes through a
 * Parcel as two strings, text first and then icon.
 */
package com.valraren.network.models.response.common.cta.richcta

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class AdditionalInfo(
    @JsonProperty("text")
    val text: String? = null,

    @JsonProperty("icon")
    val icon: String? = null
) : Parcelable {

    /**
     * Reads the strings in the order writeToParcel wrote them, and a null comes back as null.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeString(icon)
    }

    companion object CREATOR : Parcelable.Creator<AdditionalInfo> {
        override fun createFromParcel(source: Parcel): AdditionalInfo =
            AdditionalInfo(source)

        override fun newArray(size: Int): Array<AdditionalInfo?> = arrayOfNulls(size)
    }
}
