/*
 * Holds the page header as a Parcelable: a title, a cover image, an optional subtitle, an optional
 * profile avatar and optional lists of buttons and elements. Lists are written with writeTypedList
 * and rebuilt with createTypedArrayList using each element type's CREATOR, so ButtonElement and
 * Element must stay Parcelable.
 */
package com.valraren.tda.components.preferences.mappers.objects

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.account.viewmodels.ProfileAvatarUIModel

class HeaderItem(
    val title: String,
    val coverImageUrl: String,
    val subtitle: String?,
    val profile: ProfileAvatarUIModel?,
    val buttons: List<ButtonElement>?,
    val items: List<Element>?,
) : Parcelable {

    override fun toString(): String {
        val builder = StringBuilder("HeaderItem(")
        builder.append("title=$title, ")
            .append("coverImageUrl=$coverImageUrl, ")
            .append("subtitle=$subtitle, ")
            .append("profile=$profile, ")
            .append("buttons=")
            .append(buttons)
            .append(", items=")
            .append(items)
            .append(")")
        return builder.toString()
    }

    /**
     * Lists hash and compare by content, so two headers built from equal elements are equal.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + coverImageUrl.hashCode()
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (profile?.hashCode() ?: 0)
        result = 31 * result + (buttons?.hashCode() ?: 0)
        result = 31 * result + (items?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HeaderItem) return false

        if (title != other.title) return false
        if (coverImageUrl != other.coverImageUrl) return false
        if (subtitle != other.subtitle) return false
        if (profile != other.profile) return false
        if (buttons != other.buttons) return false
        if (items != other.items) return false

        return true
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(coverImageUrl)
        dest.writeString(subtitle)
        // The profile goes through writeParcelable, which also records its class so readParcelable
        // can rebuild it with the given class loader.
        dest.writeParcelable(profile, 0)
        // Buttons precede items here and must be read in the same order; a null list round-trips
        // as null.
        dest.writeTypedList(buttons)
        dest.writeTypedList(items)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HeaderItem> = object : Parcelable.Creator<HeaderItem> {
            // Arguments follow constructor order: title and cover URL default to empty strings
            // when null, while subtitle and profile stay nullable.
            override fun createFromParcel(source: Parcel): HeaderItem = HeaderItem(
                source.readString().orEmpty(),
                source.readString().orEmpty(),
                source.readString(),
                source.readParcelable(ProfileAvatarUIModel::class.java.classLoader),
                source.createTypedArrayList(ButtonElement.CREATOR),
                source.createTypedArrayList(Element.CREATOR)
            )

            override fun newArray(size: Int): Array<HeaderItem?> = arrayOfNulls(size)
        }
    }
}
