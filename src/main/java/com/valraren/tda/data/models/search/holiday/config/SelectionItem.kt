/*
 * Stores an item's id, name and two optional type strings, and implements Parcelable so CREATOR
 * can rebuild it from what writeToParcel puts in a Parcel.
 */
package com.valraren.tda.data.models.search.holiday.config

import android.os.Parcel
import android.os.Parcelable

data class SelectionItem(
    var id: String = "",
    var name: String = "",
    var type: String? = null,
    var selectionType: String? = null
) : Parcelable {

    constructor(source: Parcel) : this(
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString(),
        source.readString()
    )

    override fun describeContents() = 0

    // Same order as the Parcel constructor reads the fields
    override fun writeToParcel(writeParcel: Parcel, flags: Int) = with(writeParcel) {
        writeString(id)
        writeString(name)
        // Nulls are written as empty strings, so a null type or selectionType comes back as ""
        // after a round trip, not null.
        writeString(type ?: "")
        writeString(selectionType ?: "")
    }

    companion object CREATOR : Parcelable.Creator<SelectionItem> {
        /**
         * Because they sit in the CREATOR companion, these are referenced as
         * SelectionItem.SELECTION_ITEM_LIST and SelectionItem.SELECTION_ITEM_SEARCH.
         */
        const val SELECTION_ITEM_LIST = "listType"
        const val SELECTION_ITEM_SEARCH = "searchType"

        override fun createFromParcel(parcel: Parcel): SelectionItem {
            return SelectionItem(parcel)
        }

        override fun newArray(size: Int): Array<SelectionItem?> = arrayOfNulls(size)
    }
}
