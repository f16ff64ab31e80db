/*
 * Holds the data for one seat card and makes it Parcelable. The parcel constructor reads fields in
 * the order writeToParcel writes them, with booleans as bytes and priceType as its ordinal. The
 * CREATOR companion builds instances through that constructor. copyModel returns a copy of the
 * card typed as the base model.
 */
package com.valraren.tda.components.jalbelia.seats.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.jalbelia.models.PriceType
import com.valraren.tda.components.jalbelia.uimodels.BaseJalbeLiaSectionCardUiModel
import convert.readBooleanCompat

/**
 * Passes 4 and false to the base class with the shared fields; secondaryPrice, title, description
 * and maxNumberOfLine exist only here.
 */
data class JalbeLiaSeatUiModel(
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
    4,
    selected,
    bottomText,
    elementId,
    false,
    price,
    showBothPrices,
    priceType
) {
    /**
     * Order must match writeToParcel field by field; null strings become empty, and priceType maps
     * back by ordinal, so reordering PriceType values changes decoded types.
     */
    constructor(parcel: Parcel) : this(
        parcel.readBooleanCompat(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readFloat(),
        parcel.readFloat(),
        PriceType.values()[parcel.readInt()],
        parcel.readBooleanCompat(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeByte(if (selected) 1 else 0)
        parcel.writeString(bottomText)
        parcel.writeString(elementId)
        parcel.writeFloat(price)
        parcel.writeFloat(secondaryPrice)
        parcel.writeInt(priceType.ordinal)
        parcel.writeByte(if (showBothPrices) 1 else 0)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeInt(maxNumberOfLine)
    }

    /**
     * The copy is a data-class copy, so changing selected or bottomText on it leaves this instance
     * unchanged.
     */
    override fun copyModel(): BaseJalbeLiaSectionCardUiModel {
        return copy(
            selected,
            bottomText,
            elementId,
            price,
            secondaryPrice,
            priceType,
            showBothPrices,
            title,
            description,
            maxNumberOfLine
        )
    }

    companion object CREATOR : Parcelable.Creator<JalbeLiaSeatUiModel> {
        override fun createFromParcel(parcel: Parcel): JalbeLiaSeatUiModel {
            return JalbeLiaSeatUiModel(parcel)
        }

        override fun newArray(size: Int): Array<JalbeLiaSeatUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
