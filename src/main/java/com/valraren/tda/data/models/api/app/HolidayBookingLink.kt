/*
 * Holds a booking link item mapped from JSON by Jackson and made Parcelable so Android can pass it
 * between components. The parcel constructor and writeToParcel must handle the same eight fields
 * in the same order: id, six nullable strings, then parentId.
 */
package com.valraren.tda.data.models.api.app

import android.os.Parcel
import android.os.Parcelable
import annotations.Exported
import com.fasterxml.jackson.annotation.JsonProperty

data class HolidayBookingLink(
    @JsonProperty("id")
    var id: Int,

    @JsonProperty("title")
    var title: String?,

    @JsonProperty("subtitle")
    var subTitle: String?,

    @JsonProperty("image")
    var image: String?,

    @JsonProperty("link")
    var link: String?,

    @JsonProperty("type")
    var type: String?,

    @JsonProperty("icon")
    var icon: String?,

    @JsonProperty("parentId")
    var parentId: Int
) : Parcelable {
    /**
     * Reads values in exactly the order writeToParcel writes them; reordering either side shifts
     * every later field.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readInt()
    )

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(title)
        writeString(subTitle)
        writeString(image)
        writeString(link)
        writeString(type)
        writeString(icon)
        writeInt(parentId)
    }

    companion object {
        /**
         * Android looks up this static CREATOR field to rebuild instances and arrays from a
         * Parcel.
         */
        @Exported
        @JvmField
        val CREATOR: Parcelable.Creator<HolidayBookingLink> = object : Parcelable.Creator<HolidayBookingLink> {
            override fun createFromParcel(source: Parcel): HolidayBookingLink = HolidayBookingLink(source)
            override fun newArray(size: Int): Array<HolidayBookingLink?> = arrayOfNulls(size)
        }
    }
}
