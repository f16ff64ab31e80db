/*
 * Country entry for guide lists that passes a fixed type of 1 and its id to GuidesBaseUiModel and
 * adds a name. Parceling appends the name after the base class's data. The Parcel constructor
 * reads the base data first, so both sides must keep that order.
 */
package com.valraren.tda.components.guides.uimodels.guides

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.guides.uimodels.guides.base.GuidesBaseUiModel

class CountryUiModel : GuidesBaseUiModel {
    val name: String

    constructor(
        id: String,
        name: String
    ) : super(
        type = 1, dataId = id
    ) {
        this.name = name
    }

    constructor(parcel: Parcel) : super(parcel) {
        // A null string read back becomes an empty name.
        name = parcel.readString() ?: ""
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CountryUiModel) return false
        // Equality requires the base class to report equal first, then compares the name.
        if (!super.equals(other)) return false
        return name == other.name
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CountryUiModel> = object : Parcelable.Creator<CountryUiModel> {
            override fun createFromParcel(parcel: Parcel): CountryUiModel {
                return CountryUiModel(parcel)
            }

            override fun newArray(size: Int): Array<CountryUiModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
