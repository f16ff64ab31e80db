/*
 * Parcelable price model that pairs optional styled price text with three plain strings.
 * writeToParcel writes the base class part, then the styled text as a nested Parcelable, then the
 * strings. CREATOR rebuilds a Price through the Parcel constructor, which reads the four values
 * back in the same order.
 */
package com.valraren.tda.components.search.results.list.models.ui

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.valraren.tda.landetec.ui.spans.ParcelableSpannableString
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

@StabilityInferred(parameters = 0)
class Price(
    val price: ParcelableSpannableString?,
    val sydalioKey: String = "",
    val priceExtra: String = "",
    val previousPrice: String = ""
) : BaseViewModel(-1) {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // writeParcelable accepts a null price, and readParcelable below needs that class's loader
        // to rebuild it.
        parcel.writeParcelable(price, flags)
        parcel.writeString(sydalioKey)
        parcel.writeString(priceExtra)
        parcel.writeString(previousPrice)
    }

    constructor() : this(null, "", "", "")

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Read order must match writeToParcel: price, sydalioKey, priceExtra, previousPrice. orEmpty
     * maps null strings to "", which matches the main constructor's defaults.
     */
    constructor(source: Parcel) : this(
        source.readParcelable<ParcelableSpannableString>(ParcelableSpannableString::class.java.classLoader),
        source.readString().orEmpty(),
        source.readString().orEmpty(),
        source.readString().orEmpty()
    )


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Price> = object : Parcelable.Creator<Price> {
            override fun createFromParcel(source: Parcel): Price = Price(source)
            override fun newArray(size: Int): Array<Price?> = arrayOfNulls(size)
        }
    }
}
