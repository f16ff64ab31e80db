/*
 * Models one option in a multi-select list: a key, a display value and a mutable selection flag.
 * equals and hashCode are written out by hand over the same three fields. Parceling writes key,
 * value and the flag as an int, and CREATOR reads them back in that order.
 */
package com.valraren.tda.components.fields.models

import android.os.Parcel
import android.os.Parcelable

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

import app.annotations3.ClassMarker

@ClassMarker
data class MultiSelectFieldItemUIModel(
    val key: String = "",
    val value: String = "",
    var isSelected: Boolean = false
) : BaseViewModel() {


    override fun toString(): String {
        return "MultiSelectFieldItemUIModel(key=$key, value=$value, isSelected=$isSelected)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MultiSelectFieldItemUIModel) return false

        // Two items with the same key and value but a different selection state are not equal.
        if (key != other.key) return false
        if (value != other.value) return false
        if (isSelected != other.isSelected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + value.hashCode()
        // Because isSelected is a var, toggling it changes the hash code, so an item held in a
        // hashed set or map will be filed under its old hash. For example, key "" and value ""
        // give 0, and selecting the item makes the result 1.
        result = 31 * result + if (isSelected) 1 else 0
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(value)
        // The reader treats any nonzero int as selected.
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<MultiSelectFieldItemUIModel> {
        override fun createFromParcel(parcel: Parcel): MultiSelectFieldItemUIModel {
            return MultiSelectFieldItemUIModel(
                key = parcel.readString()!!,
                value = parcel.readString()!!,
                isSelected = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MultiSelectFieldItemUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
