/*
 * Holds a description with two truncation limits and an expanded flag, and gives it value-based
 * equality, hashing and a parcel form. writeToParcel and the Creator must agree on field order:
 * two ints, the description, then the flag as 0 or 1. The Creator rebuilds the model through the
 * primary constructor.
 */
package com.valraren.tda.landetec.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable
import app.annotations3.ClassMarker

/**
 * Data model for a description that can be truncated and expanded.
 */
@ClassMarker
class TruncatedTextUIModel(
    val truncateWhen: Int = -1,
    val truncateTo: Int = -1,
    val description: String = "",
    var isDescriptionExpanded: Boolean = false
) : BaseViewModel(layoutId) {
    companion object {
        private const val layoutId: Int = 10020

        @JvmField
        val CREATOR: Parcelable.Creator<TruncatedTextUIModel> = Creator()
    }

    /**
     * Folds the four fields with multiplier 31. For example, truncateWhen 3 and truncateTo 2 give
     * 31*3+2 = 95 before the description hash is mixed in. isDescriptionExpanded is a var and part
     * of the hash, so toggling it changes the result.
     */
    override fun hashCode(): Int {
        var result = truncateWhen
        result = 31 * result + truncateTo
        result = 31 * result + description.hashCode()
        result = 31 * result + if (isDescriptionExpanded) 1 else 0
        return result
    }

    override fun toString(): String {
        return "TruncatedTextUIModel(truncateWhen=$truncateWhen, truncateTo=$truncateTo, " +
            "description=$description, isDescriptionExpanded=$isDescriptionExpanded)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TruncatedTextUIModel) return false

        if (truncateWhen != other.truncateWhen) return false
        if (truncateTo != other.truncateTo) return false
        if (description != other.description) return false
        return isDescriptionExpanded == other.isDescriptionExpanded
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(truncateWhen)
        parcel.writeInt(truncateTo)
        parcel.writeString(description)
        parcel.writeInt(if (isDescriptionExpanded) 1 else 0)
    }

    class Creator : Parcelable.Creator<TruncatedTextUIModel> {
        override fun createFromParcel(parcel: Parcel): TruncatedTextUIModel {
            // Reads the fields in the order writeToParcel wrote them. A null description in the
            // parcel makes the !! throw.
            return TruncatedTextUIModel(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TruncatedTextUIModel?> = arrayOfNulls(size)
    }
}
