/*
 * Holds the state shared by shortlist rows: selection, time added, status, menu options and sort
 * order, together with their equality, hashing and the first part of their Parcel format.
 * Subclasses pass a fixed view type to BaseViewModel. They append their own fields after
 * super.writeToParcel and read them back after the Parcel constructor here, in the same order.
 */
package com.valraren.tda.components.shortlist.adapter

import android.os.Parcel
import com.valraren.tda.landetec.ui.bottomsheetoptions.BottomSheetOption
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import convert.readBoolean

abstract class BaseShortlistItemUiModel : BaseViewModel {
    /**
     * The only var declared here; copyWithSelected lets subclasses produce a row with a different
     * value by building a new instance.
     */
    var selected: Boolean
    val addedTime: Long
    val statusId: Int
    val options: List<BottomSheetOption>
    val sortOrder: Int

    constructor(
        selected: Boolean,
        addedTime: Long,
        statusId: Int,
        viewType: Int,
        options: List<BottomSheetOption>,
        sortOrder: Int
    ) : super(viewType) {
        this.selected = selected
        this.addedTime = addedTime
        this.statusId = statusId
        this.options = options
        this.sortOrder = sortOrder
    }

    abstract fun copyWithSelected(selected: Boolean): BaseShortlistItemUiModel

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BaseShortlistItemUiModel) return false
        if (!super.equals(other)) return false

        if (selected != other.selected) return false
        if (addedTime != other.addedTime) return false
        if (statusId != other.statusId) return false
        if (options != other.options) return false
        return sortOrder == other.sortOrder
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + selected.hashCode()
        result = 31 * result + addedTime.hashCode()
        result = 31 * result + statusId
        result = 31 * result + options.hashCode()
        result = 31 * result + sortOrder
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // Written as one byte, 1 or 0, and read back by readBoolean in the Parcel constructor.
        parcel.writeByte(if (selected) 1 else 0)
        parcel.writeLong(addedTime)
        parcel.writeInt(statusId)
        // The count tells the reader how many serialized options follow.
        parcel.writeInt(options.size)
        for (item in options) {
            parcel.writeSerializable(item)
        }
        parcel.writeInt(sortOrder)
    }

    constructor(parcel: Parcel) : super(parcel) {
        selected = readBoolean(parcel)
        addedTime = parcel.readLong()
        statusId = parcel.readInt()
        // One entry was written per option, preceded by the option count
        options = (1..parcel.readInt()).mapNotNull {
            // Entries that are not a BottomSheetOption are dropped, so the list can come back
            // shorter. A count of 0 gives the empty range 1..0 and an empty list, while a count of
            // 3 reads three entries.
            when (val serializable = parcel.readSerializable()) {
                is BottomSheetOption -> serializable
                else -> null
            }
        }
        sortOrder = parcel.readInt()
    }
}
