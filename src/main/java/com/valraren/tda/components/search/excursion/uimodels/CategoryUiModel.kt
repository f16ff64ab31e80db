/*
 * Holds a category heading for the place list, tagged with the PLACE_CATEGORY view type. It is
 * built either from a title or from a Parcel, and CREATOR lets Android's Parcelable machinery call
 * that Parcel constructor. Equality and hash first take the base class's result and then add
 * title.
 */
package com.valraren.tda.components.search.excursion.uimodels

import android.os.Parcel
import android.os.Parcelable

class CategoryUiModel : BasePlacesUiModel {
    val title: String

    constructor(title: String) : super(BasePlacesUiModel.PLACE_CATEGORY) {
        this.title = title
    }

    constructor(source: Parcel) : super(source) {
        // A null string read back becomes empty, so title is never null.
        title = source.readString().orEmpty()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategoryUiModel) return false
        if (!super.equals(other)) return false
        return title == other.title
    }

    override fun hashCode(): Int = 31 * super.hashCode() + title.hashCode()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryUiModel> =
            object : Parcelable.Creator<CategoryUiModel> {
                override fun createFromParcel(parcel: Parcel): CategoryUiModel =
                    CategoryUiModel(parcel)
                override fun newArray(size: Int): Array<CategoryUiModel?> =
                    arrayOfNulls(size)
            }
    }
}
