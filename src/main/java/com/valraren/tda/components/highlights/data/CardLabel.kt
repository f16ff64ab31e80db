/*
 * Holds a card label's priority, text and two colour strings, and flattens them to a Parcel as one
 * int followed by three strings, which CardLabelCreator reads back in the same order.
 */
package com.valraren.tda.components.highlights.data

import android.os.Parcel
import android.os.Parcelable

data class CardLabel(
        val priority: Int,
        val text: String,
        val textColor: String,
        val backgroundColor: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardLabel> = CardLabelCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(priority)
        dest.writeString(text)
        dest.writeString(textColor)
        dest.writeString(backgroundColor)
    }

    class CardLabelCreator : Parcelable.Creator<CardLabel> {
        override fun createFromParcel(parcel: Parcel): CardLabel {
            // Arguments are evaluated left to right, matching the write order; !! throws if any
            // string comes back null.
            return CardLabel(parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CardLabel?> {
            return arrayOfNulls(size)
        }
    }
}
