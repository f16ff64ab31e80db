/*
 * Pairs an integer icon id with a text string as a parcelable UI model with type 12 passed to the
 * base model. writeToParcel writes the base part, then iconId and text. The Parcel constructor,
 * reached through CREATOR, reads them in that same order, and equals and hashCode use both fields.
 */
package com.valraren.tda.components.pridevo.uimodels.pricebreakdown

import android.os.Parcel
import android.os.Parcelable
import annotations.Exported
import com.valraren.tda.components.pridevo.uimodels.base.PrideVoBaseUIModel

internal class PriceBreakdownTextWithIconUiModel(
    val iconId: Int,
    val text: String
) : PrideVoBaseUIModel(
    type = 12,
) {
    /**
     * Gives an empty model with iconId -1 and empty text.
     */
    constructor() : this(
        iconId = -1,
        text = "",
    )

    constructor(parcel: Parcel) : this(
        iconId = parcel.readInt(),
        text = parcel.readString() ?: "",
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(iconId)
        parcel.writeString(text)
    }

    override fun describeContents() = 0

    @Suppress("CyclomaticComplexMethod")
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PriceBreakdownTextWithIconUiModel) return false

        if (iconId != other.iconId) return false
        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the raw id, so iconId 5 with empty text hashes to 31 * 5 + 0 = 155.
        var result = iconId
        result = 31 * result + text.hashCode()
        return result
    }

    override fun toString() = "PriceBreakdownTextWithIconUiModel(iconId=$iconId, text=$text)"

    companion object {
        @Exported
        @JvmField
        val CREATOR = object : Parcelable.Creator<PriceBreakdownTextWithIconUiModel> {
            override fun createFromParcel(parcel: Parcel) = PriceBreakdownTextWithIconUiModel(parcel)

            override fun newArray(size: Int) = arrayOfNulls<PriceBreakdownTextWithIconUiModel?>(size)
        }
    }
}
