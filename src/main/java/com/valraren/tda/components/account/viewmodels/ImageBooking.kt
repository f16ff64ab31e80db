/*
 * A parcelable pair of nullable image URL and image type strings. The Parcel constructor reads
 * back the two strings in the same order `writeToParcel` writes them, URL first and then type, and
 * null values stay null.
 */
package com.valraren.tda.components.account.viewmodels

import android.os.Parcel
import android.os.Parcelable

data class ImageBooking(
    val imageUrl: String?,
    val imageType: String?,
) : Parcelable {

    constructor(source: Parcel) : this(
        source.readString(),
        source.readString()
    )

    companion object {
        // `@JvmField` exposes `CREATOR` as a static field, which is where Android looks for a
        // Parcelable's creator.
        @JvmField
        val CREATOR: Parcelable.Creator<ImageBooking> = object : Parcelable.Creator<ImageBooking> {
            override fun createFromParcel(source: Parcel): ImageBooking {
                return ImageBooking(source)
            }

            override fun newArray(size: Int): Array<ImageBooking?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns 0 because no file descriptors or other special objects are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageUrl)
        dest.writeString(imageType)
    }

}
