/*
 * Listing card with a single text, built only from a Parcel: the base constructor reads the base
 * fields first, then the text, in the order writeToParcel writes them.
 */
package com.valraren.tda.landetec.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable

public class CardListingViewModel(parcel: Parcel) : BaseViewModel(parcel) {

    public val text: String

    /**
     * Runs after super(parcel) has consumed the base fields, so the next string is the text; a
     * null string becomes empty.
     */
    init {
        text = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(text)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<CardListingViewModel> =
            object : Parcelable.Creator<CardListingViewModel> {
                override fun createFromParcel(parcel: Parcel): CardListingViewModel {
                    return CardListingViewModel(parcel)
                }

                override fun newArray(size: Int): Array<CardListingViewModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
