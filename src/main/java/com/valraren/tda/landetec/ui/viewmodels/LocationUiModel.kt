/*
 * Model holding one location string; equals, hashCode and toString are written by hand instead of
 * using the data class versions.
 */
package com.valraren.tda.landetec.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable

data class LocationUiModel(
    val location: String
) : BaseViewModel(10031) {

    /**
     * A null string becomes empty; this goes through the primary constructor, which calls
     * BaseViewModel(10031).
     */
    constructor(parcel: Parcel) : this(
        location = parcel.readString().orEmpty()
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocationUiModel) return false
        // Base class equality is checked too, which the generated data class equals would skip.
        if (!super.equals(other)) return false
        if (location != other.location) return false

        return true
    }

    override fun hashCode(): Int {
        // For example, location "a" has hash 97; with a base hash of 1 the result is 97 + 31 =
        // 128.
        return location.hashCode() + super.hashCode() * 31
    }

    /**
     * Only location is shown, so base class state never appears in the text.
     */
    override fun toString(): String = "LocationUiModel(location=$location)"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(location)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocationUiModel> = object : Parcelable.Creator<LocationUiModel> {
            override fun createFromParcel(parcel: Parcel) = LocationUiModel(parcel)
            override fun newArray(size: Int): Array<LocationUiModel?> = arrayOfNulls(size)
        }
    }
}
