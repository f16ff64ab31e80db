/*
 * Holds the state of a flight card with outbound and inbound stopovers, and makes it Parcelable so
 * it can be passed between Android components. The Parcel constructor reads fields in exactly the
 * order writeToParcel writes them, so both must change together. The stopover lists are written as
 * a count followed by string pairs, using the companion's helpers. copyModel builds a new instance
 * with the same field values.
 */
package com.valraren.tda.components.jalbelia.flights.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.jalbelia.models.PriceType
import com.valraren.tda.components.jalbelia.uimodels.BaseJalbeLiaSectionCardUiModel
import convert.readBooleanCompat

/**
 * secondaryPrice is not passed to the base class; it lives only here and is carried through the
 * parcel and copyModel.
 */
data class BraneRixStopoverFlightUiModel(
    override var selected: Boolean,
    override var bottomText: String,
    override val elementId: String,
    override var expanded: Boolean,
    override val price: Float,
    val secondaryPrice: Float,
    override val priceType: PriceType,
    override val showBothPrices: Boolean,
    val flightOutbound: BraneRixFlightItemUiModel,
    val flightInbound: BraneRixFlightItemUiModel,
    val outboundStopovers: List<Pair<String, String>>,
    val inboundStopovers: List<Pair<String, String>>,
    val stopoverTitle: String,
    val showLess: String,
    val showMore: String,
) : BaseJalbeLiaSectionCardUiModel(
    2,
    selected,
    bottomText,
    elementId,
    expanded,
    price,
    showBothPrices,
    priceType
) {

    /**
     * Any null string read from the parcel becomes an empty string. priceType is rebuilt from its
     * ordinal, so reordering PriceType entries changes what old parcels decode to. A missing
     * flight item makes requireNotNull throw IllegalArgumentException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readBooleanCompat(), // selected
        parcel.readString() ?: "", // bottomText
        parcel.readString() ?: "", // elementId
        parcel.readBooleanCompat(), // expanded
        parcel.readFloat(), // price
        parcel.readFloat(), // secondaryPrice
        PriceType.entries[parcel.readInt()], // priceType
        parcel.readBooleanCompat(), // showBothPrices
        requireNotNull(
            parcel.readParcelable(
                BraneRixFlightItemUiModel::class.java.classLoader
            )
        ), // flightOutbound
        requireNotNull(
            parcel.readParcelable(
                BraneRixFlightItemUiModel::class.java.classLoader
            )
        ), // flightInbound
        readPairList(parcel), // outboundStopovers
        readPairList(parcel), // inboundStopovers
        parcel.readString() ?: "", // stopoverTitle
        parcel.readString() ?: "", // showLess
        parcel.readString() ?: "", // showMore
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each boolean takes one byte, 1 or 0. The constructor reads it back with
        // readBooleanCompat at the same position.
        parcel.writeByte((if (selected) 1 else 0).toByte())
        parcel.writeString(bottomText)
        parcel.writeString(elementId)
        parcel.writeByte((if (expanded) 1 else 0).toByte())
        parcel.writeFloat(price)
        parcel.writeFloat(secondaryPrice)
        // The ordinal is an index into PriceType.entries on the reading side.
        parcel.writeInt(priceType.ordinal)
        parcel.writeByte((if (showBothPrices) 1 else 0).toByte())
        parcel.writeParcelable(flightOutbound, flags)
        parcel.writeParcelable(flightInbound, flags)
        writePairList(parcel, outboundStopovers)
        writePairList(parcel, inboundStopovers)
        parcel.writeString(stopoverTitle)
        parcel.writeString(showLess)
        parcel.writeString(showMore)
    }

    /**
     * The copy is shallow. Both flight items and both stopover lists are the same objects as in
     * the original, while selected, expanded and bottomText can be changed on the copy alone.
     */
    override fun copyModel(): BaseJalbeLiaSectionCardUiModel {
        return BraneRixStopoverFlightUiModel(selected = selected,
            bottomText = bottomText,
            elementId = elementId,
            expanded = expanded,
            price = price,
            secondaryPrice = secondaryPrice,
            priceType = priceType,
            showBothPrices = showBothPrices,
            flightOutbound = flightOutbound,
            flightInbound = flightInbound,
            outboundStopovers = outboundStopovers,
            inboundStopovers = inboundStopovers,
            stopoverTitle = stopoverTitle,
            showLess = showLess,
            showMore = showMore
        )
    }

    companion object CREATOR : Parcelable.Creator<BraneRixStopoverFlightUiModel> {

        /**
         * The size comes first, then first and second of each pair. For example, [("A", "B")] is
         * written as 1, "A", "B".
         */
        private fun writePairList(
            dest: Parcel,
            list: List<Pair<String, String>>
        ) {
            dest.writeInt(list.size)
            list.forEach {
                dest.writeString(it.first)
                dest.writeString(it.second)
            }
        }

        /**
         * Reads the count, then that many string pairs, so a count of 0 yields an empty list.
         */
        private fun readPairList(parcel: Parcel) = buildList {
            repeat(parcel.readInt()) {
                add(Pair(parcel.readString() ?: "", parcel.readString() ?: ""))
            }
        }

        override fun createFromParcel(parcel: Parcel): BraneRixStopoverFlightUiModel {
            return BraneRixStopoverFlightUiModel(parcel)
        }

        override fun newArray(size: Int): Array<BraneRixStopoverFlightUiModel?> {
            return arrayOfNulls(size)
        }
    }

}
