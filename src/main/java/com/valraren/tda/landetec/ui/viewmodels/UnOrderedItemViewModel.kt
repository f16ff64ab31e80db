/*
 * Model for an unordered list item holding one text, with layout type 10011. Equality and hashing
 * extend the base class versions with the text. The parcel form appends the text after the base
 * fields and reads a null back as an empty string.
 */
package com.valraren.tda.landetec.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable
import annotations.Exported

class UnOrderedItemViewModel : BaseViewModel {

    val text: String

    constructor(text: String) : super(layoutId) {
        this.text = text
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnOrderedItemViewModel) return false
        // Checking base equality first means two items with the same text but differing base state
        // are unequal.
        if (!super.equals(other)) return false

        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the base hash so it stays consistent with equals, which also compares the
        // base class.
        var result = super.hashCode()
        result = 31 * result + text.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(text)
    }

    constructor(parcel: Parcel) : super(parcel) {
        text = parcel.readString() ?: ""
    }

    companion object {
        private const val layoutId: Int = 10011

        @Exported
        @JvmField
        val CREATOR: Parcelable.Creator<UnOrderedItemViewModel> = object : Parcelable.Creator<UnOrderedItemViewModel> {
            override fun createFromParcel(parcel: Parcel): UnOrderedItemViewModel {
                return UnOrderedItemViewModel(parcel)
            }

            override fun newArray(size: Int): Array<UnOrderedItemViewModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
