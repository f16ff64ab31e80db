/*
 * Pairs a HotelBrandBanner, an image URL string and a nested ContentUiModel as one parcelable UI
 * model. Writing and reading follow one fixed order: banner, URL, content. The two nested
 * parcelables go through writeParcelable, which records their class name. The Parcel constructor
 * can then restore them with the matching class loader. Equality and hashing cover all three
 * fields.
 */
package com.valraren.tda.components.pridevo.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.pridevo.uimodels.base.PrideVoBaseUIModel
import com.valraren.tda.data.models.search.result.HotelBrandBanner

data class ConceptUiModel(
    val hotelBrandBanner: HotelBrandBanner,
    val imageUrl: String,
    val content: ContentUiModel
) : PrideVoBaseUIModel(7) {

    /**
     * The default instance builds a fresh banner and empty content instead of nulls, because all
     * three properties are non-null.
     */
    constructor() : this(HotelBrandBanner(), "", ContentUiModel())

    // Missing values fall back to the defaults
    constructor(source: Parcel) : this(
        source.readParcelable<HotelBrandBanner>(HotelBrandBanner::class.java.classLoader) ?: HotelBrandBanner(),
        source.readString()?:"",
        source.readParcelable<ContentUiModel>(ContentUiModel::class.java.classLoader)?: ContentUiModel()
    )

    /**
     * Returns true at once for the same instance. Otherwise it compares the fields in declaration
     * order and stops at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConceptUiModel) return false

        if (hotelBrandBanner != other.hotelBrandBanner) return false
        if (imageUrl != other.imageUrl) return false
        if (content != other.content) return false

        return true
    }

    override fun hashCode(): Int {
        var result = hotelBrandBanner.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + content.hashCode()
        return result
    }


    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ConceptUiModel> = object : Parcelable.Creator<ConceptUiModel> {
            override fun createFromParcel(source: Parcel): ConceptUiModel {
                return ConceptUiModel(source)
            }

            override fun newArray(size: Int): Array<ConceptUiModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Both nested writes pass flags 0. The order must match the Parcel constructor: banner,
     * imageUrl, then content.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(hotelBrandBanner, 0)
        parcel.writeString(imageUrl)
        parcel.writeParcelable(content, 0)
    }

    override fun toString(): String {
        return "ConceptUiModel(hotelBrandBanner=$hotelBrandBanner, imageUrl=$imageUrl, content=$content)"
    }


}
