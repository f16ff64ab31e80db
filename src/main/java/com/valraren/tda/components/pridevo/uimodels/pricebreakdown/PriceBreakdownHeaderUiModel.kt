/*
 * Carries three display strings, name, location and boardBasis, as a parcelable UI model with type
 * 11 passed to the base model. writeToParcel first lets the base class write its part and then
 * writes the three strings. The Parcel constructor, reached through CREATOR, rebuilds them, and
 * equals and hashCode compare all three fields.
 */
package com.valraren.tda.components.pridevo.uimodels.pricebreakdown

import android.os.Parcel
import android.os.Parcelable
import annotations.Exported
import com.valraren.tda.components.pridevo.uimodels.base.PrideVoBaseUIModel

internal class PriceBreakdownHeaderUiModel(
    val name: String = "",
    val location: String = "",
    val boardBasis: String = ""
) : PrideVoBaseUIModel(
    type = 11,
) {

    /**
     * Reads the strings in the order writeToParcel writes them; any null read back becomes an
     * empty string, the same as the defaults.
     */
    constructor(parcel: Parcel) : this(
        name = parcel.readString() ?: "",
        location = parcel.readString() ?: "",
        boardBasis = parcel.readString() ?: "",
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(name)
        parcel.writeString(location)
        parcel.writeString(boardBasis)
    }

    override fun describeContents() = 0

    companion object {
        @Exported
        @JvmField
        val CREATOR = object : Parcelable.Creator<PriceBreakdownHeaderUiModel> {
            override fun createFromParcel(parcel: Parcel) = PriceBreakdownHeaderUiModel(parcel)

            override fun newArray(size: Int) = arrayOfNulls<PriceBreakdownHeaderUiModel?>(size)
        }
    }

    @Suppress("CyclomaticComplexMethod")
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PriceBreakdownHeaderUiModel) return false

        if (name != other.name) return false
        if (location != other.location) return false
        if (boardBasis != other.boardBasis) return false

        return true
    }

    /**
     * Combines the same three fields that equals checks, using the multiplier 31, so equal models
     * hash alike; with all three strings empty the result is 0.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + location.hashCode()
        result = 31 * result + boardBasis.hashCode()
        return result
    }

    override fun toString(): String {
        return "PriceBreakdownHeaderUiModel(" +
                "name=$name, " +
                "location=$location, " +
                "boardBasis=$boardBasis" +
                ")"
    }
}
