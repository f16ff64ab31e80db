/*
 * Carries a parent category and a product id through an Android Parcel, writing both as strings
 * and reading them back in the same order through CREATOR.
 */
package com.valraren.tda.components.flight.menu.models

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class ValmeLioProductExtras(
    val parentCategory: String = "",
    val productId: String = "",
) : Parcelable {

    class Creator : Parcelable.Creator<ValmeLioProductExtras> {
        /**
         * Reads follow writeToParcel's order, parentCategory first and then productId, so swapping
         * either side would mix up the two fields.
         */
        override fun createFromParcel(parcel: Parcel): ValmeLioProductExtras = ValmeLioProductExtras(
            parcel.readString()!!,
            parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<ValmeLioProductExtras?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ValmeLioProductExtras> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(parentCategory)
        out.writeString(productId)
    }
}
