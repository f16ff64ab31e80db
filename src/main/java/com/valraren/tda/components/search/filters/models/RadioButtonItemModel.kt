/*
 * A single radio option of a filter, parcelled by hand on top of the data BaseViewModel writes
 * itself. The parcel constructor must read the fields in exactly the order writeToParcel writes
 * them: base data, itemId, title, isChecked, isDefault. isChecked is the only mutable field, so a
 * selection can change in place.
 */
package com.valraren.tda.components.search.filters.models

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
// Aliased so the call does not resolve to the member Parcel.readBoolean()
import convert.readBoolean as readBooleanCompat

class RadioButtonItemModel : BaseViewModel {
    val itemId: String
    val title: String
    var isChecked: Boolean
    val isDefault: Boolean

    /**
     * Passes -1 to BaseViewModel. isChecked defaults to false, but isDefault has no default and
     * must always be given.
     */
    constructor(itemId: String, title: String, isChecked: Boolean = false, isDefault: Boolean) : super(
        -1) {
        this.itemId = itemId
        this.title = title
        this.isChecked = isChecked
        this.isDefault = isDefault
    }

    /**
     * The base class reads its own data first, which matches the super call at the start of
     * writeToParcel.
     */
    constructor(parcel: Parcel) : super(parcel) {
        // A null string read from the parcel becomes an empty string, so the non-null fields
        // always get a value.
        itemId = parcel.readString().orEmpty()
        title = parcel.readString().orEmpty()
        isChecked = parcel.readBooleanCompat()
        isDefault = parcel.readBooleanCompat()
    }

    override fun equals(other: Any?): Boolean {
        return other != null &&
                other is RadioButtonItemModel &&
                itemId == other.itemId &&
                title == other.title &&
                isChecked == other.isChecked &&
                isDefault == other.isDefault
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + itemId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + isChecked.hashCode()
        result = 31 * result + isDefault.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(itemId)
        parcel.writeString(title)
        // Each boolean is written as one byte, 1 for true and 0 for false, and the parcel
        // constructor reads it back with readBooleanCompat.
        parcel.writeByte(if (isChecked) 1 else 0)
        parcel.writeByte(if (isDefault) 1 else 0)
    }

    /**
     * Android's Parcelable contract requires this companion to be named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<RadioButtonItemModel> {
        override fun createFromParcel(parcel: Parcel): RadioButtonItemModel {
            return RadioButtonItemModel(parcel)
        }

        override fun newArray(size: Int): Array<RadioButtonItemModel?> {
            return arrayOfNulls(size)
        }
    }
}
