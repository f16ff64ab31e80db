/*
 * Holds one selectable luggage option for a passenger as a section card model that can travel in a
 * Parcel. It hands the constant 8 and its shared card fields to BaseJalbeLiaSectionCardUiModel.
 * writeToParcel lets the parent write first and then appends this model's own fields. copyModel
 * gives callers a separate instance whose mutable fields can change without affecting the
 * original.
 */
package com.valraren.tda.components.jalbelia.luggage.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.jalbelia.models.PriceType
import com.valraren.tda.components.jalbelia.uimodels.BaseJalbeLiaSectionCardUiModel
import convert.readBoolean

public data class JalbeLiaLuggageUiModel(
    override var selected: Boolean,
    override var bottomText: String,
    override val elementId: String,
    override val price: Float,
    public val secondaryPrice: Float,
    override val priceType: PriceType,
    override val showBothPrices: Boolean,
    public val paxId: String,
    public val title: String,
    public val description: String,
    public val maxNumberOfLine: Int,
    override val groupId: Int?,
) : BaseJalbeLiaSectionCardUiModel(8, selected, bottomText, elementId, false, price, showBothPrices, priceType) {

    /**
     * Reads this model's fields in the same order writeToParcel writes them, from selected through
     * groupId, so both must change together.
     */
    public constructor(parcel: Parcel) : this(
        readBoolean(parcel),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readFloat(),
        parcel.readFloat(),
        PriceType.values()[parcel.readInt()],
        readBoolean(parcel),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        // -1 is written for a missing group id
        parcel.readInt().let { if (it == -1) null else it },
    )

    /**
     * A data-class copy is shallow, but selected and bottomText are the only vars, so changing
     * them on the copy leaves this instance as it was.
     */
    override fun copyModel(): BaseJalbeLiaSectionCardUiModel = copy()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // Booleans are written as a single byte, 1 for true and 0 for false.
        parcel.writeByte((if (selected) 1 else 0).toByte())
        parcel.writeString(bottomText)
        parcel.writeString(elementId)
        parcel.writeFloat(price)
        parcel.writeFloat(secondaryPrice)
        parcel.writeInt(priceType.ordinal)
        parcel.writeByte((if (showBothPrices) 1 else 0).toByte())
        parcel.writeString(paxId)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeInt(maxNumberOfLine)
        // Because -1 stands for null, a real group id of -1 would read back as null.
        parcel.writeInt(groupId ?: -1)
    }

    public companion object CREATOR : Parcelable.Creator<JalbeLiaLuggageUiModel> {
        override fun createFromParcel(parcel: Parcel): JalbeLiaLuggageUiModel = JalbeLiaLuggageUiModel(parcel)
        override fun newArray(size: Int): Array<JalbeLiaLuggageUiModel?> = arrayOfNulls<JalbeLiaLuggageUiModel>(size)
    }
}
