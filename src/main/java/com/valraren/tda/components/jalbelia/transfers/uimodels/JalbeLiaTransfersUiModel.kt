/*
 * Selectable card model with prices, title, description and a line limit, which can be written to
 * and read from a Parcel. The primary constructor passes the shared card fields to the base model.
 * The Parcel constructor and writeToParcel handle the fields declared here, and the CREATOR
 * companion builds instances through the Parcel constructor.
 */
package com.valraren.tda.components.jalbelia.transfers.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.jalbelia.models.PriceType
import com.valraren.tda.components.jalbelia.uimodels.BaseJalbeLiaSectionCardUiModel
import convert.readByteAsBoolean

data class JalbeLiaTransfersUiModel(
    override var selected: Boolean,
    override var bottomText: String,
    override val elementId: String,
    override val price: Float,
    val secondaryPrice: Float,
    override val priceType: PriceType,
    override val showBothPrices: Boolean,
    val title: String,
    val description: String,
    val maxNumberOfLine: Int
) : BaseJalbeLiaSectionCardUiModel(
    15,
    selected,
    bottomText,
    elementId,
    false,
    price,
    showBothPrices,
    priceType,
) {
    /**
     * Reads values in the order they are listed here and turns a missing string into an empty one.
     * The price type is looked up by index, so an out-of-range int throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByteAsBoolean(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readFloat(),
        parcel.readFloat(),
        PriceType.values()[parcel.readInt()],
        parcel.readByteAsBoolean(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt()
    )

    /**
     * The data class copy is a separate object, so changing selected or bottomText on the copy
     * leaves this instance as it was.
     */
    override fun copyModel(): BaseJalbeLiaSectionCardUiModel = copy()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        with(parcel) {
            writeByte((if (selected) 1 else 0).toByte())
            writeString(bottomText)
            writeString(elementId)
            writeFloat(price)
            writeFloat(secondaryPrice)
            // The price type is stored by ordinal, so reordering the PriceType constants changes
            // which type a parcel restores.
            writeInt(priceType.ordinal)
            writeByte((if (showBothPrices) 1 else 0).toByte())
            writeString(title)
            writeString(description)
            writeInt(maxNumberOfLine)
        }
    }

    companion object CREATOR : Parcelable.Creator<JalbeLiaTransfersUiModel> {
        override fun createFromParcel(parcel: Parcel): JalbeLiaTransfersUiModel {
            return JalbeLiaTransfersUiModel(parcel)
        }

        override fun newArray(size: Int): Array<JalbeLiaTransfersUiModel?> {
            return arrayOfNulls(size)
        }
    }

}
