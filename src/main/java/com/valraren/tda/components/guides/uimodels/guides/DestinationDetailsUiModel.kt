/*
 * Destination detail entry that adds a type, a name and string lists grouped by integer key on top
 * of GuidesBaseUiModel. writeToParcel appends these after the base data, and the Parcel
 * constructor reads them back in the same order. That order is type, then name, then the entry
 * count, then each key followed by its string list.
 */
package com.valraren.tda.components.guides.uimodels.guides

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.guides.uimodels.guides.base.GuidesBaseUiModel

class DestinationDetailsUiModel : GuidesBaseUiModel {
    val type: Int
    val name: String
    val childrenByKey: Map<Int, List<String>>

    constructor(
        dataId: String,
        type: Int,
        name: String,
        childrenByKey: Map<Int, List<String>>
    ) : super(
        dataId,
        type
    ) {
        this.type = type
        this.name = name
        this.childrenByKey = childrenByKey
    }

    constructor(parcel: Parcel) : super(parcel) {
        type = parcel.readInt()
        name = parcel.readString() ?: ""
        // mutableMapOf gives a LinkedHashMap, so the entries keep the order in which they were
        // written.
        val map = mutableMapOf<Int, List<String>>()
        repeat(parcel.readInt()) {
            // A null list read back becomes an empty list. For example, {0: [a, b]} is written as
            // 1, 0, [a, b] and read back as the same map.
            map[parcel.readInt()] = parcel.createStringArrayList() ?: emptyList()
        }
        childrenByKey = map
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DestinationDetailsUiModel) return false
        if (!super.equals(other)) return false
        if (type != other.type) return false
        if (name != other.name) return false
        // Map equality compares the keys and the contents of each list.
        if (childrenByKey != other.childrenByKey) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + type
        result = 31 * result + name.hashCode()
        result = 31 * result + childrenByKey.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(type)
        parcel.writeString(name)
        parcel.writeInt(childrenByKey.size)
        for ((key, value) in childrenByKey) {
            parcel.writeInt(key)
            parcel.writeStringList(value)
        }
    }

    companion object {
        const val REGION_KEY = 0
        const val RESORT_KEY = 1
        @JvmField
        val CREATOR = object : Parcelable.Creator<DestinationDetailsUiModel> {
            override fun createFromParcel(source: Parcel): DestinationDetailsUiModel =
                DestinationDetailsUiModel(source)

            override fun newArray(size: Int): Array<DestinationDetailsUiModel?> =
                arrayOfNulls(size)
        }
    }
}
