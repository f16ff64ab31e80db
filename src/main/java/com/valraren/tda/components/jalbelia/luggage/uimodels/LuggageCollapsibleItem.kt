/*
 * Describes one luggage entry inside a collapsible group and writes its four strings to a Parcel
 * in declaration order.
 */
package com.valraren.tda.components.jalbelia.luggage.uimodels

import android.os.Parcel
import android.os.Parcelable

public data class LuggageCollapsibleItem(
    public val title: String,
    public val image: String,
    public val additionalText: String?,
    public val description: String,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(image)
        parcel.writeString(additionalText)
        parcel.writeString(description)
    }

    /**
     * Reports no special contents such as file descriptors.
     */
    override fun describeContents(): Int = 0

    public companion object CREATOR : Parcelable.Creator<LuggageCollapsibleItem> {
        /**
         * Reads the strings back in the order written, and any null, including an absent
         * additionalText, becomes an empty string.
         */
        override fun createFromParcel(parcel: Parcel): LuggageCollapsibleItem = LuggageCollapsibleItem(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
        )

        override fun newArray(size: Int): Array<LuggageCollapsibleItem?> = arrayOfNulls<LuggageCollapsibleItem>(size)
    }
}
