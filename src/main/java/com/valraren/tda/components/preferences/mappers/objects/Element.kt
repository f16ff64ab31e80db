/*
 * Carries a list element's title, target URL, optional icon URL and optional padding, and makes it
 * a Parcelable. writeToParcel and createFromParcel must keep the same field order; equals and
 * hashCode cover all four fields, with null-safe handling of the optional ones.
 */
package com.valraren.tda.components.preferences.mappers.objects

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.landetec.ui.viewmodels.TitleViewModel

class Element(
    val title: String,
    val targetURL: String,
    val iconURL: String?,
    val padding: TitleViewModel.Padding?
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Element) return false

        if (title != other.title) return false
        if (targetURL != other.targetURL) return false
        if (iconURL != other.iconURL) return false
        if (padding != other.padding) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + targetURL.hashCode()
        result = 31 * result + (iconURL?.hashCode() ?: 0)
        result = 31 * result + (padding?.hashCode() ?: 0)
        return result
    }

    override fun toString() = "Element(title=$title, targetURL=$targetURL, iconURL=$iconURL, padding=$padding)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(targetURL)
        dest.writeString(iconURL)
        // Unlike ButtonElement, a null padding is written as is and read back as null rather than
        // replaced with a default.
        dest.writeParcelable(padding, 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Element> = object : Parcelable.Creator<Element> {
            override fun createFromParcel(source: Parcel): Element {
                // A null title or target URL reads back as an empty string, while iconURL keeps
                // null.
                val title = source.readString().orEmpty()
                val targetURL = source.readString().orEmpty()
                val iconURL = source.readString()
                val padding = source.readParcelable<TitleViewModel.Padding>(TitleViewModel.Padding::class.java.classLoader)

                return Element(title, targetURL, iconURL, padding)
            }

            override fun newArray(size: Int): Array<Element?> = arrayOfNulls(size)
        }
    }
}
