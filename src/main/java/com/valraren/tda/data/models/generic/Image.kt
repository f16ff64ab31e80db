/*
 * Holds an image URL with its orientation and an optional type, and implements Parcelable by hand
 * so it can be passed between components in a Parcel.
 */
package com.valraren.tda.data.models.generic

import android.os.Parcel
import android.os.Parcelable

data class Image(
    val url: String = "",
    val orientation: ImageOrientation = ImageOrientation.UNKNOWN,
    val type: String? = null
): Parcelable {

    /**
     * Reads the string and then the int, in the order writeToParcel writes them; a null string
     * becomes an empty url.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        ImageOrientation.values()[parcel.readInt()]
    )

    // Only url and orientation are parceled; type is restored as null.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeInt(orientation.ordinal)
    }

    override fun describeContents(): Int = 0

    /**
     * Parceled by ordinal, so THUMBNAIL is written as 2 and read back through values()[2].
     */
    enum class ImageOrientation {
        PORTRAIT,
        LANDSCAPE,
        THUMBNAIL,
        UNKNOWN
    }

    companion object CREATOR : Parcelable.Creator<Image> {
        override fun createFromParcel(parcel: Parcel): Image = Image(parcel)

        override fun newArray(size: Int): Array<Image?> = arrayOfNulls(size)
    }
}
