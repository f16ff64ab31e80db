/*
 * Pairs a text with an item count under the fixed model type 10011, and parcels the base fields
 * first, then the text and the count. The Parcel constructor reads in that same order, and CREATOR
 * hands it to the platform.
 */
package com.valraren.tda.landetec.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class OrderedItemViewModel : BaseViewModel {

    val text: String
    val itemCount: Int

    constructor(text: String, itemCount: Int) : super(modelType = 10011) {
        this.text = text
        this.itemCount = itemCount
    }

    /**
     * Mirrors writeToParcel: base fields first, then the text and the count. A null text is read
     * as an empty string.
     */
    constructor(parcel: Parcel) : super(parcel) {
        text = parcel.readString().orEmpty()
        itemCount = parcel.readInt()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This check uses is rather than an exact class match, so an instance of a subclass can
        // pass it and then be compared field by field.
        if (other !is OrderedItemViewModel) {
            return false
        }

        if (!super.equals(other)) return false

        if (text != other.text) return false
        if (itemCount != other.itemCount) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + itemCount
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(text)
        parcel.writeInt(itemCount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderedItemViewModel> = object : Parcelable.Creator<OrderedItemViewModel> {
            override fun createFromParcel(parcel: Parcel): OrderedItemViewModel {
                return OrderedItemViewModel(parcel)
            }

            override fun newArray(size: Int): Array<OrderedItemViewModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
