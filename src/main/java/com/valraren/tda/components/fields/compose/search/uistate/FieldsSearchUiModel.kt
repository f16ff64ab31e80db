/*
 * Bundles a searchable field list's items, labels, key and search settings, and writes them to a
 * Parcel. The secondary constructor derives shouldShowSearch from the item count. writeToParcel
 * and createFromParcel must keep the same field order.
 */
package com.valraren.tda.components.fields.compose.search.uistate

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class FieldsSearchUiModel(
    val items: List<FieldsSearchItem>,
    val shouldShowSearch: Boolean,
    val searchConfig: SearchConfig,
    val title: String,
    val searchHint: String,
    val key: String,
) : Parcelable {

    /**
     * shouldShowSearch is true only for more than 10 items, the same threshold FieldsSearchState
     * uses for visible.
     */
    constructor(
        items: List<FieldsSearchItem>,
        searchConfig: SearchConfig,
        title: String,
        searchHint: String,
        key: String,
    ) : this(
        items = items,
        shouldShowSearch = items.size > 10,
        searchConfig = searchConfig,
        title = title,
        searchHint = searchHint,
        key = key,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Item count followed by each item
        parcel.writeInt(items.size)
        for (item in items) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (shouldShowSearch) 1 else 0)
        // The enum is stored by name and rebuilt with valueOf, so a name that matches no
        // SearchConfig constant makes reading throw.
        parcel.writeString(searchConfig.name)
        parcel.writeString(title)
        parcel.writeString(searchHint)
        parcel.writeString(key)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FieldsSearchUiModel> {
        override fun createFromParcel(parcel: Parcel): FieldsSearchUiModel {
            // The count written first sizes the list and bounds the loop. Each item then reads its
            // own three fields in turn.
            val size = parcel.readInt()
            val items = ArrayList<FieldsSearchItem>(size)
            for (i in 0 until size) {
                items.add(FieldsSearchItem.CREATOR.createFromParcel(parcel))
            }
            return FieldsSearchUiModel(
                items,
                parcel.readInt() != 0,
                SearchConfig.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<FieldsSearchUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
