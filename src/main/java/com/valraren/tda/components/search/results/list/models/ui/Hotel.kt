/*
 * Carries a hotel's name and three optional image or brand strings as a Parcelable model.
 * writeToParcel writes the base class part first and then the four strings. CREATOR rebuilds a
 * Hotel through the Parcel constructor, which reads the strings back in the same order.
 */
package com.valraren.tda.components.search.results.list.models.ui

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

@StabilityInferred(parameters = 0)
class Hotel(
    val hotelName: String,
    val ratingImage: String? = null,
    val hotelBanner: String? = null,
    val hotelBrand: String? = null
) : BaseViewModel(-1) {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // These writes must keep the order that the Parcel constructor reads them in.
        dest.writeString(hotelName)
        dest.writeString(ratingImage)
        dest.writeString(hotelBanner)
        dest.writeString(hotelBrand)
    }

    /**
     * The no-argument form sets every field to an empty string, not to null.
     */
    constructor() : this(
        "",
        "",
        "",
        ""
    )

    constructor(source: Parcel) : this(
        hotelName = source.readString().orEmpty(),
        ratingImage = source.readString().orEmpty(),
        hotelBanner = source.readString().orEmpty(),
        hotelBrand = source.readString().orEmpty()
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Hotel> = object : Parcelable.Creator<Hotel> {
            override fun createFromParcel(source: Parcel): Hotel = Hotel(source)
            override fun newArray(size: Int): Array<Hotel?> = arrayOfNulls(size)
        }
    }
}
