/*
 * Parcelable UI model with view type 3 pairing an open flag with a Date. Equality and hashing use
 * both values.
 */
package com.valraren.tda.components.contacts.uimodels

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

import app.annotations3.ClassMarker

@ClassMarker
class OpeningIndicatorUIModel(
    val isOpen: Boolean,
    var openingClosingTime: Date
) : BaseContactsUIModel(3) {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OpeningIndicatorUIModel> = ParcelCreator()
    }
    class ParcelCreator : Parcelable.Creator<OpeningIndicatorUIModel> {
        /**
         * Reads the flag as an int, treating any non-zero value as open. It then casts the
         * serialized object back to Date, so a mismatched parcel fails at the cast.
         */
        override fun createFromParcel(parcel: Parcel): OpeningIndicatorUIModel {
            return OpeningIndicatorUIModel(
                isOpen = parcel.readInt() != 0,
                openingClosingTime = parcel.readSerializable() as Date
            )
        }

        override fun newArray(size: Int): Array<OpeningIndicatorUIModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpeningIndicatorUIModel) return false

        if (isOpen != other.isOpen) return false
        if (openingClosingTime != other.openingClosingTime) return false

        return true
    }

    override fun hashCode(): Int {
        // Seeds the hash with 1 for open or 0 for closed. For example, an open model hashes to 31
        // + the date's hash.
        var result = if (isOpen) 1 else 0
        result = 31 * result + openingClosingTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "OpeningIndicatorUIModel(" +
                "isOpen=${this.isOpen}" +
                ", openingClosingTime=${this.openingClosingTime})"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The boolean is stored as int 1 or 0 before the Date, which goes through Java
        // serialization. The reader expects exactly this order.
        parcel.writeInt(if (isOpen) 1 else 0)
        parcel.writeSerializable(openingClosingTime)
    }

}
