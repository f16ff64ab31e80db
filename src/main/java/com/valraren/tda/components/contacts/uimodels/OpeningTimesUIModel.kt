/*
 * Parcelable UI model with view type 0 holding a title and a list of Hour entries. The list is
 * parceled as a count followed by each entry, and both fields drive equality.
 */
package com.valraren.tda.components.contacts.uimodels

import android.os.Parcel
import android.os.Parcelable

import com.valraren.network.models.response.booking.garda.contactus.Hour

import app.annotations3.ClassMarker

@ClassMarker
class OpeningTimesUIModel(
    val title: String,
    val openingTimes: List<Hour>
) :
    BaseContactsUIModel(0) {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OpeningTimesUIModel> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<OpeningTimesUIModel> {
        override fun createFromParcel(parcel: Parcel): OpeningTimesUIModel {
            val title = parcel.readString()!!
            // Size-prefixed list of parcelable hours
            val size = parcel.readInt()
            // Pre-sizes the list with the count that was read. A count of zero gives an empty
            // list, and the loop body never runs.
            val openingTimes = ArrayList<Hour?>(size)
            repeat(size) {
                // Passes this class's class loader so that the Hour type can be resolved while
                // unparceling.
                openingTimes.add(parcel.readParcelable<Hour>(OpeningTimesUIModel::class.java.classLoader))
            }
            // readParcelable is typed nullable, so the list is built as List<Hour?> and handed to
            // the constructor through an unchecked cast.
            @Suppress("UNCHECKED_CAST")
            return OpeningTimesUIModel(
                title = title,
                openingTimes = openingTimes as List<Hour>
            )
        }

        override fun newArray(size: Int): Array<OpeningTimesUIModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpeningTimesUIModel) return false

        if (title != other.title) return false
        // List equality compares elements in order, so the same hours in a different order are not
        // equal.
        if (openingTimes != other.openingTimes) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + openingTimes.hashCode()
        return result
    }

    override fun toString(): String {
        return "OpeningTimesUIModel" +
                "(openingTimes=${this.openingTimes})"
    }

    /**
     * Writes the title, then the size, then each hour. For example, two hours produce a string,
     * the int 2 and two parcelables, which createFromParcel consumes in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(openingTimes.size)
        for (hour in openingTimes) {
            parcel.writeParcelable(hour, flags)
        }
    }

}
