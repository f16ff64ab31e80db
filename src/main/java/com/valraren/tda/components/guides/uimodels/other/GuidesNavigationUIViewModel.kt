/*
 * A type and index pair that is made parcelable by hand.
 */
package com.valraren.tda.components.guides.uimodels.other

import android.os.Parcel
import android.os.Parcelable

data class GuidesNavigationUIViewModel(
    val type: Int,
    val index: Int
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GuidesNavigationUIViewModel> {
            // Reads type and then index, in the same order writeToParcel writes them.
            override fun createFromParcel(source: Parcel) = GuidesNavigationUIViewModel(
                type = source.readInt(),
                index = source.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<GuidesNavigationUIViewModel>(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(type)
        writeInt(index)
    }
}
