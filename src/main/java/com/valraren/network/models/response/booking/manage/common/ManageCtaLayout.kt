/*
 * Holds a type and a title bound from JSON by Jackson, writes both strings to an Android Parcel
 * and rebuilds the object from one.
 */
package com.valraren.network.models.response.booking.manage.common

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class ManageCtaLayout(

    @JsonProperty("type")
    val type: String,

    @JsonProperty("title")
    val title: String) : Parcelable {
    /**
     * Reads the strings in the same order writeToParcel writes them, and turns a null string into
     * an empty one so the non-null properties stay valid.
     */
    constructor(source: android.os.Parcel) : this(
        source.readString() ?: "",
        source.readString() ?: ""
    )

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) = with(dest) {
        writeString(type)
        writeString(title)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ManageCtaLayout> = object : Parcelable.Creator<ManageCtaLayout> {
            override fun createFromParcel(source: android.os.Parcel): ManageCtaLayout = ManageCtaLayout(source)
            override fun newArray(size: Int): Array<ManageCtaLayout?> = arrayOfNulls(size)
        }
    }
}
