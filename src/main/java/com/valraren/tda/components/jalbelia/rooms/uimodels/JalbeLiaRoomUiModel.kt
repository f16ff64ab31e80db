/*
 * Parcelable card model for one room option, carrying selection state, bottom text, prices, price
 * type and display text. It passes the constant 3, its shared fields and a false flag to the base
 * card model. writeToParcel writes the base data, then each field in constructor order. The parcel
 * constructor reads the same twelve fields in that order, with booleans stored as bytes and the
 * price type stored as its ordinal.
 */
package com.valraren.tda.components.jalbelia.rooms.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.jalbelia.models.PriceType
import com.valraren.tda.components.jalbelia.uimodels.BaseJalbeLiaSectionCardUiModel
import convert.readBoolean

data class JalbeLiaRoomUiModel(
    override var selected: Boolean,
    override var bottomText: String,
    override val elementId: String,
    override val price: Float,
    val secondaryPrice: Float,
    override val priceType: PriceType,
    override val showBothPrices: Boolean,
    val imageUrl: String,
    val title: String,
    val description: String,
    val maxNumberOfLine: Int,
    val ctaText: String
) : BaseJalbeLiaSectionCardUiModel(
    3,
    selected,
    bottomText,
    elementId,
    false,
    price,
    showBothPrices,
    priceType
) {

    /**
     * The price type is rebuilt by ordinal, so reordering the PriceType values changes what a
     * stored parcel decodes to.
     */
    constructor(parcel: Parcel) : this(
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
        parcel.readString() ?: ""
    )

    // Returns a new instance holding the same values
    override fun copyModel(): BaseJalbeLiaSectionCardUiModel {
        // Copying with the current selected value yields an equal but separate instance, whose
        // selected and bottomText can then be changed without affecting this one.
        return copy(selected = selected)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeByte(if (selected) 1 else 0)
        parcel.writeString(bottomText)
        parcel.writeString(elementId)
        parcel.writeFloat(price)
        parcel.writeFloat(secondaryPrice)
        parcel.writeInt(priceType.ordinal)
        parcel.writeByte(if (showBothPrices) 1 else 0)
        parcel.writeString(imageUrl)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeInt(maxNumberOfLine)
        parcel.writeString(ctaText)
    }

    companion object CREATOR : Parcelable.Creator<JalbeLiaRoomUiModel> {
        override fun createFromParcel(parcel: Parcel): JalbeLiaRoomUiModel =
            JalbeLiaRoomUiModel(parcel)

        override fun newArray(size: Int): Array<JalbeLiaRoomUiModel?> = arrayOfNulls(size)
    }
}
