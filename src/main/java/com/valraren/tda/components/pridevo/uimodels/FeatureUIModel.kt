/*
 * Holds a title and a list of feature strings as a parcelable UI model built on
 * PrideVoBaseUIModel. The parcel layout is the title string followed by the string list. The
 * Parcel constructor, reached through CREATOR, must read in the same order that writeToParcel
 * writes.
 */
package com.valraren.tda.components.pridevo.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.pridevo.uimodels.base.PrideVoBaseUIModel

data class FeatureUIModel(
    val title: String,
    val features: List<String>
) : PrideVoBaseUIModel(3) {

    /**
     * The defaults are an empty title and an empty feature list.
     */
    constructor() : this("", emptyList())

    // Missing values fall back to the defaults
    constructor(source: Parcel) : this(
        source.readString() ?: "",
        source.createStringArrayList() ?: emptyList()
    )

    /**
     * Equal only to another FeatureUIModel whose title and features match. List equality depends
     * on order, so the same features in a different order are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if(other is FeatureUIModel){
            val o = other
            return if (this.title != o.title || this.features != o.features) {
                false
            } else {
                true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + features.hashCode()
        return result
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FeatureUIModel> = object : Parcelable.Creator<FeatureUIModel> {
            override fun createFromParcel(source: Parcel): FeatureUIModel? {
                return FeatureUIModel(source)
            }

            override fun newArray(size: Int): Array<FeatureUIModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Writes in the order the Parcel constructor reads: title, then features.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeStringList(features)
    }

    override fun toString(): String {
        return "FeatureUIModel(title=$title, features=$features)"
    }
}
