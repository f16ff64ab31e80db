/*
 * Header model carrying a subtitle and a mutable enabled flag, restored from and written to a
 * Parcel after the base class data.
 */
package com.valraren.tda.landetec.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable
import convert.readBoolean

class ListHeaderSubTitleViewModel(parcel: Parcel) : BaseViewModel(parcel) {
    val subTitle = parcel.readString() ?: ""
    /**
     * The setter can change this flag after creation, and writeToParcel stores its current value
     * as one byte, 1 or 0, which readBoolean must consume in this position.
     */
    var enabled: Boolean = readBoolean(parcel)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(subTitle)
        parcel.writeByte(if (enabled) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ListHeaderSubTitleViewModel> =
            object : Parcelable.Creator<ListHeaderSubTitleViewModel> {
                override fun createFromParcel(parcel: Parcel): ListHeaderSubTitleViewModel {
                    return ListHeaderSubTitleViewModel(parcel)
                }

                override fun newArray(size: Int): Array<ListHeaderSubTitleViewModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
