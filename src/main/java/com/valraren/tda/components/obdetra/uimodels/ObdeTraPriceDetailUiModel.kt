/*
 * Holds a title and a price string for a price row and parcels them with its modelType, which the
 * two-argument constructor sets to 3.
 */
package com.valraren.tda.components.obdetra.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.obdetra.uimodels.base.ObdeTraBaseUiModel
import app.annotations3.ClassMarker

/**
 * This is not a data class, so no equals, hashCode, toString or copy are generated here for title
 * and price.
 */
@ClassMarker
internal class ObdeTraPriceDetailUiModel(
    override val modelType: Int,
    val title: String,
    val price: String
) : ObdeTraBaseUiModel() {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ObdeTraPriceDetailUiModel> =
            ObdeTraPriceDetailUiModelCreator()
    }

    constructor(title: String, price: String) : this(
        3,
        title,
        price
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * price is kept as a String, so its format is whatever the caller passed in. The write order
     * is modelType, title, price.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(modelType)
        parcel.writeString(title)
        parcel.writeString(price)
    }

    internal class ObdeTraPriceDetailUiModelCreator :
        Parcelable.Creator<ObdeTraPriceDetailUiModel> {
        override fun createFromParcel(parcel: Parcel): ObdeTraPriceDetailUiModel {
            // Reads back in write order. Swapping the two readString calls would swap title and
            // price with no error.
            return ObdeTraPriceDetailUiModel(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ObdeTraPriceDetailUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
