/*
 * Holds the portrait and landscape image strings of a layout. It parcels them as two strings that
 * are read back in the same order, and equals and hashCode come from the data class.
 */
package com.valraren.network.models.response.common.cta.richcta

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class LayoutImage(
    @param:JsonProperty("portrait")
    val portrait: String?,

    @param:JsonProperty("landscape")
    val landscape: String?
) : Parcelable {
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(portrait)
        writeString(landscape)
    }

    override fun describeContents() = 0

    /**
     * Naming the companion CREATOR gives the static CREATOR field that Parcel requires.
     */
    companion object CREATOR : Parcelable.Creator<LayoutImage> {
        override fun createFromParcel(source: Parcel): LayoutImage = LayoutImage(source)
        override fun newArray(size: Int): Array<LayoutImage?> = arrayOfNulls(size)
    }
}
