/*
 * Carries an excursion's adult and child prices, currency and price promise title and text as
 * strings, and copies them through an Android Parcel by hand. writeToParcel appends the five
 * strings after the base class's data, and CREATOR rebuilds the model through the Parcel
 * constructor.
 */
package com.valraren.tda.components.excursions.models

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

@StabilityInferred(parameters = 0)
data class PricingUIModel(
    val adultPrice: String,
    val childrenPrice: String,
    val currency: String,
    val pricePromiseTitle: String,
    val pricePromiseText: String,
) : BaseViewModel(5) {

    /**
     * Reads the five strings in the order writeToParcel writes them; a null comes back as an empty
     * string, so no field of a rebuilt model is null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(adultPrice)
        parcel.writeString(childrenPrice)
        parcel.writeString(currency)
        parcel.writeString(pricePromiseTitle)
        parcel.writeString(pricePromiseText)
    }

    companion object CREATOR : Parcelable.Creator<PricingUIModel> {
        override fun createFromParcel(parcel: Parcel): PricingUIModel {
            return PricingUIModel(parcel)
        }

        override fun newArray(size: Int): Array<PricingUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
