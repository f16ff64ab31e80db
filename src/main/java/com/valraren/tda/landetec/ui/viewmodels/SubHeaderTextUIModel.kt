/*
 * Wraps a subtitle string for a sub-header item. writeToParcel writes only that string, not the
 * base class's data, and the parcel constructor reads just that string back.
 */
package com.valraren.tda.landetec.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable

class SubHeaderTextUIModel(subtitle: String) : BaseViewModel(10030) {
    /**
     * Declared nullable, but both constructors supply a non-null value, since a null read from the
     * parcel becomes an empty string.
     */
    val subtitle: String? = subtitle

    constructor(source: Parcel) : this(
        source.readString() ?: ""
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(subtitle)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubHeaderTextUIModel> =
            object : Parcelable.Creator<SubHeaderTextUIModel> {
                override fun createFromParcel(source: Parcel): SubHeaderTextUIModel {
                    return SubHeaderTextUIModel(source)
                }

                override fun newArray(size: Int): Array<SubHeaderTextUIModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
