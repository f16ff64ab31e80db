/*
 * Wraps a list of string pairs as a parcelable UI model with type 14 passed to the base model.
 * writeToParcel writes the whole list through Parcel's generic list writer. The Parcel
 * constructor, reached through CREATOR, reads it back into a fresh ArrayList, and equals and
 * hashCode delegate to the list.
 */
package com.valraren.tda.components.pridevo.uimodels.pricebreakdown

import android.os.Parcel
import android.os.Parcelable
import annotations.Exported
import com.valraren.tda.components.pridevo.uimodels.base.PrideVoBaseUIModel
import kotlin.Pair

internal class PriceBreakdownImagesUiModel(
    val images: List<Pair<String, String>>
) : PrideVoBaseUIModel(
    type = 14,
) {

    constructor(source: Parcel) : this(
        source.run {
            val list = ArrayList<Pair<String, String>>()
            // Elements are resolved with the class loader of kotlin.Pair, the element type this
            // model writes.
            readList(list, Pair::class.java.classLoader)
            list
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeList(images)
    }

    companion object {
        @Exported
        @JvmField
        val CREATOR: Parcelable.Creator<PriceBreakdownImagesUiModel> = object : Parcelable.Creator<PriceBreakdownImagesUiModel> {
            override fun createFromParcel(source: Parcel): PriceBreakdownImagesUiModel = PriceBreakdownImagesUiModel(source)
            override fun newArray(size: Int): Array<PriceBreakdownImagesUiModel?> = arrayOfNulls(size)
        }
    }

    @Suppress("CyclomaticComplexMethod")
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PriceBreakdownImagesUiModel) return false

        // List equality goes element by element and order matters, so the same images in another
        // order are not equal.
        if (images != other.images) return false

        return true
    }

    override fun hashCode(): Int {
        return images.hashCode()
    }

    override fun toString(): String {
        return "PriceBreakdownImagesUiModel(images=$images)"
    }
}
