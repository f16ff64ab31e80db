/*
 * Holds one item of a toggle switch group and writes it to a Parcel by hand. The Parcel
 * constructor must read fields in the same order that writeToParcel writes them, with the
 * BaseViewModel part first.
 */
package com.valraren.tda.components.search.filters.models

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

@StabilityInferred(parameters = 0)
class ToggleSwitchItemButtonModel : BaseViewModel {
    val itemId: String
    val title: String
    var value: Boolean
    var isFromUser: Boolean
    val isOriginalDefault: Boolean

    constructor(
        itemId: String,
        title: String,
        value: Boolean,
        isFromUser: Boolean,
        isOriginalDefault: Boolean
    ) : super(-1) {
        this.itemId = itemId
        this.title = title
        this.value = value
        this.isFromUser = isFromUser
        this.isOriginalDefault = isOriginalDefault
    }

    constructor(parcel: Parcel) : super(parcel) {
        // A null string written to the parcel reads back as an empty string, so itemId and title
        // are never null after a round trip.
        itemId = parcel.readString() ?: ""
        title = parcel.readString() ?: ""
        // Each boolean is stored as one byte, 1 or 0. When read back, any nonzero byte counts as
        // true.
        value = parcel.readByte() != 0.toByte()
        isFromUser = parcel.readByte() != 0.toByte()
        isOriginalDefault = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The superclass data goes first, matching super(parcel) in the Parcel constructor, which
        // reads it before these fields.
        super.writeToParcel(parcel, flags)
        parcel.writeString(itemId)
        parcel.writeString(title)
        parcel.writeByte(if (value) 1 else 0)
        parcel.writeByte(if (isFromUser) 1 else 0)
        parcel.writeByte(if (isOriginalDefault) 1 else 0)
    }

    /**
     * Android finds a Parcelable's creator through this static field named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<ToggleSwitchItemButtonModel> {
        override fun createFromParcel(parcel: Parcel): ToggleSwitchItemButtonModel {
            return ToggleSwitchItemButtonModel(parcel)
        }

        override fun newArray(size: Int): Array<ToggleSwitchItemButtonModel?> {
            return arrayOfNulls(size)
        }
    }
}
