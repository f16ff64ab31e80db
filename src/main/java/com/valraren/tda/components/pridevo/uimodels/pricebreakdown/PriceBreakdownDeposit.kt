/*
 * Holds one text string as a parcelable UI model with type 17 passed to the base model.
 * writeToParcel stores only that string, and DepositCreator rebuilds the object from it. equals,
 * hashCode and toString all depend on text alone.
 */
package com.valraren.tda.components.pridevo.uimodels.pricebreakdown

import android.os.Parcel
import android.os.Parcelable
import app.annotations3.ClassMarker
import com.valraren.tda.components.pridevo.uimodels.base.PrideVoBaseUIModel

@ClassMarker
internal class PriceBreakdownDeposit(
    val text: String
) : PrideVoBaseUIModel(
    type = 17,
) {
    override fun describeContents() = 0
    /**
     * Writes only text, so the parcel layout is a single string that createFromParcel reads back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
    }

    @Suppress("CyclomaticComplexMethod")
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PriceBreakdownDeposit) return false

        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        return text.hashCode()
    }

    override fun toString(): String {
        return "PriceBreakdownDeposit(text=$text)"
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<PriceBreakdownDeposit> = DepositCreator()
    }

    internal class DepositCreator : Parcelable.Creator<PriceBreakdownDeposit> {
        /**
         * The !! throws NullPointerException when the parcel holds a null string in that slot.
         */
        override fun createFromParcel(parcel: Parcel): PriceBreakdownDeposit =
            PriceBreakdownDeposit(parcel.readString()!!)
        override fun newArray(size: Int): Array<PriceBreakdownDeposit?> = arrayOfNulls(size)
    }
}
