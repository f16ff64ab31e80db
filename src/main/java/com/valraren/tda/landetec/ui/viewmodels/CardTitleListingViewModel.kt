/*
 * Listing card with a single title that is created only from a Parcel: CREATOR calls the Parcel
 * constructor, the base reads its fields, then init reads the title that writeToParcel writes
 * last.
 */
package com.valraren.tda.landetec.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable

public class CardTitleListingViewModel(parcel: Parcel) : BaseViewModel(parcel) {

    public val title: String

    /**
     * A null string in the parcel yields an empty title rather than null.
     */
    init {
        title = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(title)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<CardTitleListingViewModel> =
            object : Parcelable.Creator<CardTitleListingViewModel> {
                override fun createFromParcel(parcel: Parcel): CardTitleListingViewModel {
                    return CardTitleListingViewModel(parcel)
                }

                override fun newArray(size: Int): Array<CardTitleListingViewModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
