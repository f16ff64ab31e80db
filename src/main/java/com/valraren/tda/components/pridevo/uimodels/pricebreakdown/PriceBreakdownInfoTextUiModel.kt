/*
 * Holds one text string as a parcelable UI model with type 15 passed to the base model. The base
 * class writes its part before text, and the Parcel constructor, reached through CREATOR, rebuilds
 * the text.
 */
package com.valraren.tda.components.pridevo.uimodels.pricebreakdown

import android.os.Parcel
import android.os.Parcelable
import annotations.Exported
import com.valraren.tda.components.pridevo.uimodels.base.PrideVoBaseUIModel

internal class PriceBreakdownInfoTextUiModel(
    val text: String
) : PrideVoBaseUIModel(
    type = 15,
) {
    /**
     * Gives an instance with empty text, the same value that a null string read from a parcel
     * turns into.
     */
    constructor() : this(
        text = "",
    )

    constructor(parcel: Parcel) : this(
        text = parcel.readString() ?: "",
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(text)
    }

    override fun describeContents() = 0

    override fun toString(): String {
        return "PriceBreakdownInfoTextUiModel(text=$text)"
    }

    companion object {
        @Exported
        @JvmField
        val CREATOR = object : Parcelable.Creator<PriceBreakdownInfoTextUiModel> {
            override fun createFromParcel(parcel: Parcel) = PriceBreakdownInfoTextUiModel(parcel)

            override fun newArray(size: Int) = arrayOfNulls<PriceBreakdownInfoTextUiModel?>(size)
        }
    }

    @Suppress("CyclomaticComplexMethod")
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PriceBreakdownInfoTextUiModel) return false

        if (text != other.text) return false

        return true
    }

    /**
     * Hashes only text, which keeps it consistent with equals, since equals also compares text
     * alone.
     */
    override fun hashCode(): Int {
        return text.hashCode()
    }
}
