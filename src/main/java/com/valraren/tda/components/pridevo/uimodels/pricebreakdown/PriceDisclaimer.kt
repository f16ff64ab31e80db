/*
 * Holds one text string as a parcelable UI model with type 16 passed to the base model.
 * writeToParcel stores only that string, and DisclaimerCreator reads it back. equals and hashCode
 * depend on text alone.
 */
package com.valraren.tda.components.pridevo.uimodels.pricebreakdown

import android.os.Parcel
import android.os.Parcelable
import app.annotations3.ClassMarker
import com.valraren.tda.components.pridevo.uimodels.base.PrideVoBaseUIModel

@ClassMarker
internal class PriceDisclaimer(val text: String) : PrideVoBaseUIModel(type = 16) {

    override fun describeContents() = 0
    /**
     * Writes just the text, with no base-class part, so the parcel holds a single string.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<PriceDisclaimer> = DisclaimerCreator()
    }

    internal class DisclaimerCreator : Parcelable.Creator<PriceDisclaimer> {
        /**
         * The !! throws NullPointerException if the string read back is null.
         */
        override fun createFromParcel(parcel: Parcel): PriceDisclaimer = PriceDisclaimer(parcel.readString()!!)
        override fun newArray(size: Int): Array<PriceDisclaimer?> = arrayOfNulls(size)
    }

    @Suppress("CyclomaticComplexMethod")
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PriceDisclaimer) return false

        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        return text.hashCode()
    }

    override fun toString(): String {
        return "PriceDisclaimer(text=$text)"
    }
}
