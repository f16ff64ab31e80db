/*
 * Carries a title and subtitle on top of BaseViewModel and is only built from a Parcel. The
 * property initializers read the two strings after BaseViewModel's Parcel constructor has consumed
 * the base fields, in the same order writeToParcel writes them. A null string reads back as empty.
 */
package com.valraren.tda.landetec.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

class TitleListingViewModel(parcel: Parcel) : BaseViewModel(parcel) {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TitleListingViewModel> = object : Parcelable.Creator<TitleListingViewModel> {
            override fun createFromParcel(parcel: Parcel): TitleListingViewModel {
                return TitleListingViewModel(parcel)
            }

            override fun newArray(size: Int): Array<TitleListingViewModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    val title = parcel.readString().orEmpty()
    val subtitle = parcel.readString().orEmpty()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeString(subtitle)
    }

}
