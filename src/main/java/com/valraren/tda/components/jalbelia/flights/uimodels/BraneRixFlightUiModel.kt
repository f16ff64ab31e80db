/*
 * Holds one selectable card that pairs an outbound and an inbound flight item with its prices,
 * price type and bottom text. The superclass gets 0 as its first argument, and its expanded
 * argument is fixed to false. writeToParcel flattens the fields in a fixed order, and the CREATOR
 * companion reads them back in that same order to rebuild the card.
 */
package com.valraren.tda.components.jalbelia.flights.uimodels

import android.os.Parcel
import android.os.Parcelable
import app.annotations3.ClassMarker
import com.valraren.tda.components.jalbelia.models.PriceType
import com.valraren.tda.components.jalbelia.uimodels.BaseJalbeLiaSectionCardUiModel

@ClassMarker
data class BraneRixFlightUiModel(
    override var selected: Boolean,
    override var bottomText: String,
    override val elementId: String,
    override val price: Float,
    val secondaryPrice: Float,
    override val priceType: PriceType,
    override val showBothPrices: Boolean,
    val flightOutbound: BraneRixFlightItemUiModel,
    val flightInbound: BraneRixFlightItemUiModel,
) : BaseJalbeLiaSectionCardUiModel(
    0,
    selected,
    bottomText,
    elementId,
    false,
    price,
    showBothPrices,
    priceType
) {

    // Returns a copy of this card model with the same values.
    override fun copyModel(): BaseJalbeLiaSectionCardUiModel = copy()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in exactly the order that createFromParcel reads them, so reordering or
     * adding a field here needs the same change there. Booleans go out as 1 or 0, and the two
     * flight items are written as nested Parcelables.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(if (selected) 1 else 0)
            writeString(bottomText)
            writeString(elementId)
            writeFloat(price)
            writeFloat(secondaryPrice)
            // The enum is stored by its name, so renaming a PriceType constant makes
            // PriceType.valueOf throw IllegalArgumentException when older parcelled data is read.
            writeString(priceType.name)
            writeInt(if (showBothPrices) 1 else 0)
            writeParcelable(flightOutbound, flags)
            writeParcelable(flightInbound, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<BraneRixFlightUiModel> {
        /**
         * Rebuilds the card by reading in write order. Every read of a string or flight item uses
         * !!, so a null value in the parcel throws NullPointerException instead of producing a
         * card.
         */
        override fun createFromParcel(parcel: Parcel) = BraneRixFlightUiModel(
            selected = parcel.readInt() != 0,
            bottomText = parcel.readString()!!,
            elementId = parcel.readString()!!,
            price = parcel.readFloat(),
            secondaryPrice = parcel.readFloat(),
            priceType = PriceType.valueOf(parcel.readString()!!),
            showBothPrices = parcel.readInt() != 0,
            flightOutbound = parcel
                .readParcelable<BraneRixFlightItemUiModel>(
                    BraneRixFlightUiModel::class.java.classLoader
                )!!,
            flightInbound = parcel
                .readParcelable<BraneRixFlightItemUiModel>(
                    BraneRixFlightUiModel::class.java.classLoader
                )!!)
        /**
         * Lets Android allocate typed arrays of this card, filled with nulls, when it unparcels
         * arrays.
         */
        override fun newArray(elements: Int): Array<BraneRixFlightUiModel?> =
            arrayOfNulls(elements)
    }
}
