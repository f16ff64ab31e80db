/*
 * Text row model with a position and priority. One constructor restores it from a Parcel, the
 * other builds it in code with defaults, and equality and hashing cover the base data plus all
 * four fields.
 */
package com.valraren.tda.landetec.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable

class ListingViewModel : BaseViewModel {
    val text: String
    val position: Int
    val subText: String
    val priority: Int


    /**
     * Read order is position, text, subText, priority, unlike the declaration order, and must
     * match writeToParcel exactly.
     */
    constructor(parcel: Parcel) : super(parcel) {
        position = parcel.readInt()
        text = parcel.readString() ?: ""
        subText = parcel.readString() ?: ""
        priority = parcel.readInt()
    }

    /**
     * With no arguments, position and priority are -1 and both strings are empty.
     */
    constructor(
        priority : Int = -1,
        text : String = "",
        subText : String = "",
        position: Int = -1
    ) : super(10003) {
        this.text = text
        this.position = position
        this.subText = subText
        this.priority = priority
    }

    /**
     * The javaClass check requires the exact same class, and super.equals must also pass.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ListingViewModel

        if (position != other.position) return false
        if (text != other.text) return false
        if (subText != other.subText) return false
        if (priority != other.priority) return false

        return true
    }

    /**
     * Each step folds in one field as 31 * result + value, starting from the base hash.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + position
        result = 31 * result + text.hashCode()
        result = 31 * result + subText.hashCode()
        result = 31 * result + priority
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(position)
        parcel.writeString(text)
        parcel.writeString(subText)
        parcel.writeInt(priority)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ListingViewModel> = object :
            Parcelable.Creator<ListingViewModel> {
            override fun createFromParcel(parcel: Parcel) = ListingViewModel(parcel)
            override fun newArray(size: Int): Array<ListingViewModel?> = arrayOfNulls(size)
        }

    }
}
