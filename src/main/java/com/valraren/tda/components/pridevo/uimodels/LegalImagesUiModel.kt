/*
 * Wraps a list of string pairs as a parcelable UI model. The whole list is written with writeList
 * and read back with readList into a new ArrayList, so both sides depend on the generic list
 * encoding. CREATOR always builds the model through the Parcel constructor.
 */
package com.valraren.tda.components.pridevo.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.pridevo.uimodels.base.PrideVoBaseUIModel

data class LegalImagesUiModel(
    val legalImages: List<Pair<String, String>>
) : PrideVoBaseUIModel(9) {

    constructor(source: Parcel) : this(
        ArrayList<Pair<String, String>>().apply {
            // readList appends into the list it is given, so the new ArrayList is filled in place.
            // Pair's class loader is passed for looking up the elements.
            source.readList(this, Pair::class.java.classLoader)
        }
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LegalImagesUiModel) return false

        if (legalImages != other.legalImages) return false

        return true
    }

    /**
     * The hash is just the list hash, which matches equals on the single field.
     */
    override fun hashCode(): Int {
        return legalImages.hashCode()
    }


    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LegalImagesUiModel> = object : Parcelable.Creator<LegalImagesUiModel> {
            override fun createFromParcel(source: Parcel): LegalImagesUiModel {
                return LegalImagesUiModel(source)
            }

            override fun newArray(size: Int): Array<LegalImagesUiModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeList(legalImages)
    }

    override fun toString(): String {
        return "LegalImagesUiModel(legalImages=$legalImages)"
    }

}
