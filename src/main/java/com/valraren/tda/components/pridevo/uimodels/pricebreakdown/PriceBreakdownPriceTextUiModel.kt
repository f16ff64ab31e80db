/*
 * Models a label and a value with an optional text appearance as a parcelable UI model with type
 * 13 passed to the base model. writeToParcel writes the base part, then label, value and
 * textAppearance as an int. The Parcel constructor, reached through CREATOR, reads the three back
 * in that order, and equals and hashCode cover all three fields.
 */
package com.valraren.tda.components.pridevo.uimodels.pricebreakdown

import android.os.Parcel
import android.os.Parcelable
import annotations.Exported
import com.valraren.tda.components.pridevo.uimodels.base.PrideVoBaseUIModel

internal class PriceBreakdownPriceTextUiModel(
    val label: String,
    val value: String,
    val textAppearance: Int? = null
) : PrideVoBaseUIModel(
    type = 13,
) {

    constructor() : this(
        label = "",
        value = "",
        textAppearance = -1,
    )

    /**
     * Label and value are read in write order. A textAppearance written as -1 is read back as null.
     */
    constructor(parcel: Parcel) : this(
        label = parcel.readString() ?: "",
        value = parcel.readString() ?: "",
        textAppearance = parcel.readInt().takeIf { it != -1 }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(label)
        parcel.writeString(value)
        // Null is written as -1 because writeInt needs a primitive, so a stored -1 and a null look
        // the same in the parcel.
        parcel.writeInt(
            textAppearance ?: -1
        )
    }

    override fun describeContents() = 0

    @Suppress("CyclomaticComplexMethod")
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PriceBreakdownPriceTextUiModel) return false

        if (label != other.label) return false
        if (value != other.value) return false
        if (textAppearance != other.textAppearance) return false

        return true
    }

    override fun hashCode(): Int {
        var result = label.hashCode()
        result = 31 * result + value.hashCode()
        // A null textAppearance adds 0; for example, label and value both empty with
        // textAppearance 5 give 31 * 0 + 5 = 5.
        result = 31 * result + (textAppearance ?: 0)
        return result
    }

    override fun toString(): String {
        return "PriceBreakdownPriceTextUiModel(" +
                "label=$label, " +
                "value=$value, " +
                "textAppearance=$textAppearance" +
                ")"
    }

    companion object {
        @Exported
        @JvmField
        val CREATOR = object : Parcelable.Creator<PriceBreakdownPriceTextUiModel> {
            override fun createFromParcel(parcel: Parcel) = PriceBreakdownPriceTextUiModel(parcel)

            override fun newArray(size: Int) = arrayOfNulls<PriceBreakdownPriceTextUiModel?>(size)
        }
    }
}
