/*
 * Holds one complaint entry (area and category key/value pairs, a subcategory, an optional reason
 * and extra string fields) and converts it to and from an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order, because a Parcel is read
 * back by position, not by name.
 */
package com.valraren.tda.components.complaints.data

import android.os.Parcel
import android.os.Parcelable

data class ComplaintIssue(
    val areaKey: String,
    val areaValue: String,
    val categoryKey: String,
    val categoryValue: String,
    val subcategory: String,
    val reason: String?,
    val additionalFields: Map<String, String>
) : Parcelable {

    /**
     * The no-argument form fills every string with "", leaves reason null and uses an empty map.
     */
    constructor() : this("", "", "", "", "", null, emptyMap())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(areaKey)
        parcel.writeString(areaValue)
        parcel.writeString(categoryKey)
        parcel.writeString(categoryValue)
        parcel.writeString(subcategory)
        parcel.writeString(reason)
        parcel.writeMap(additionalFields)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ComplaintIssue> {
        override fun createFromParcel(parcel: Parcel): ComplaintIssue {
            // If a required string reads back as null, it becomes "". Only reason keeps null,
            // which matches its nullable type.
            val areaKey = parcel.readString() ?: ""
            val areaValue = parcel.readString() ?: ""
            val categoryKey = parcel.readString() ?: ""
            val categoryValue = parcel.readString() ?: ""
            val subcategory = parcel.readString() ?: ""
            val reason = parcel.readString()
            // readMap fills the given map in place
            val additionalFields = LinkedHashMap<String, String>()
            // A LinkedHashMap keeps the entries in the order they are read from the parcel.
            parcel.readMap(additionalFields, String::class.java.classLoader)
            return ComplaintIssue(
                areaKey,
                areaValue,
                categoryKey,
                categoryValue,
                subcategory,
                reason,
                additionalFields
            )
        }

        /**
         * Returns an array of the requested length holding only nulls; for example, size 2 gives
         * [null, null].
         */
        override fun newArray(size: Int): Array<ComplaintIssue?> {
            return arrayOfNulls(size)
        }
    }
}
