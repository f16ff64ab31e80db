/*
 * Holds a multi-leg flight card that can show either a simple view or an expanded view. The simple
 * view has one outbound and one inbound item, and the expanded view has a list for each direction,
 * along with a title and show-less and show-more labels. The superclass gets 1 as its first
 * argument, and expanded is kept as a mutable property. writeToParcel flattens everything in a
 * fixed order, writing each list as a count followed by its items, and createFromParcel reads the
 * same sequence back into locals before it calls the constructor.
 */
package com.valraren.tda.components.jalbelia.flights.uimodels

import android.os.Parcel
import android.os.Parcelable
import app.annotations3.ClassMarker
import com.valraren.tda.components.jalbelia.models.PriceType
import com.valraren.tda.components.jalbelia.uimodels.BaseJalbeLiaSectionCardUiModel

@ClassMarker
data class BraneRixMultilegFlightUiModel(
    override var selected: Boolean,
    override var bottomText: String,
    override val elementId: String,
    override var expanded: Boolean,
    override val price: Float,
    val secondaryPrice: Float,
    override val priceType: PriceType,
    override val showBothPrices: Boolean,
    val flightOutboundSimple: BraneRixFlightItemUiModel,
    val flightInboundSimple: BraneRixFlightItemUiModel,
    val flightsOutboundExpanded: List<BraneRixFlightItemUiModel>,
    val flightsInboundExpanded: List<BraneRixFlightItemUiModel>,
    val multiLegTitle: String,
    val showLess: String,
    val showMore: String,
) : BaseJalbeLiaSectionCardUiModel(
    1,
    selected,
    bottomText,
    elementId,
    expanded,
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
     * The order is the same as in the single-leg card, except that expanded follows elementId.
     * That order is the contract with createFromParcel, so any change here must be mirrored there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(if (selected) 1 else 0)
            writeString(bottomText)
            writeString(elementId)
            writeInt(if (expanded) 1 else 0)
            writeFloat(price)
            writeFloat(secondaryPrice)
            writeString(priceType.name)
            writeInt(if (showBothPrices) 1 else 0)
            writeParcelable(flightOutboundSimple, flags)
            writeParcelable(flightInboundSimple, flags)
            // Each list is written as its size and then its items, one by one, so the reader knows
            // where the list stops. For example, two outbound legs write 2 and then two
            // Parcelables. An empty list writes only 0.
            writeInt(flightsOutboundExpanded.size)
            for (flight in flightsOutboundExpanded) {
                writeParcelable(flight, flags)
            }
            // The inbound list follows directly after the outbound one, using the same
            // count-then-items layout.
            writeInt(flightsInboundExpanded.size)
            for (flight in flightsInboundExpanded) {
                writeParcelable(flight, flags)
            }
            // The label strings come last, after both lists. They can only be read correctly if
            // both counts matched the items that were written.
            writeString(multiLegTitle)
            writeString(showLess)
            writeString(showMore)
        }
    }

    companion object CREATOR : Parcelable.Creator<BraneRixMultilegFlightUiModel> {
        /**
         * Reads each value into a local in write order before building the model. Any null string
         * or flight item fails at !! with NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): BraneRixMultilegFlightUiModel {
            val selected = parcel.readInt() != 0
            val bottomText = parcel.readString()!!
            val elementId = parcel.readString()!!
            val expanded = parcel.readInt() != 0
            val price = parcel.readFloat()
            val secondaryPrice = parcel.readFloat()
            val priceType = PriceType.valueOf(parcel.readString()!!)
            val showBothPrices = parcel.readInt() != 0
            val flightOutboundSimple = parcel.readParcelable<BraneRixFlightItemUiModel>(
                BraneRixMultilegFlightUiModel::class.java.classLoader)!!
            val flightInboundSimple = parcel.readParcelable<BraneRixFlightItemUiModel>(
                BraneRixMultilegFlightUiModel::class.java.classLoader)!!
            // The count read here sets both the list capacity and how many items the loop reads. A
            // count of 0 gives an empty list and reads no items.
            val outboundCount = parcel.readInt()
            val flightsOutboundExpanded = ArrayList<BraneRixFlightItemUiModel>(outboundCount)
            repeat(outboundCount) {
                flightsOutboundExpanded.add(
                    parcel.readParcelable<BraneRixFlightItemUiModel>(
                        BraneRixMultilegFlightUiModel::class.java.classLoader)!!)
            }
            // Reading the inbound count here depends on the outbound loop having consumed exactly
            // outboundCount items.
            val inboundCount = parcel.readInt()
            val flightsInboundExpanded = ArrayList<BraneRixFlightItemUiModel>(inboundCount)
            repeat(inboundCount) {
                flightsInboundExpanded.add(
                    parcel.readParcelable<BraneRixFlightItemUiModel>(
                        BraneRixMultilegFlightUiModel::class.java.classLoader)!!)
            }
            val multiLegTitle = parcel.readString()!!
            val showLess = parcel.readString()!!
            val showMore = parcel.readString()!!

            // The ArrayLists built above are passed in as the model's lists.
            return BraneRixMultilegFlightUiModel(
                selected = selected,
                bottomText = bottomText,
                elementId = elementId,
                expanded = expanded,
                price = price,
                secondaryPrice = secondaryPrice,
                priceType = priceType,
                showBothPrices = showBothPrices,
                flightOutboundSimple = flightOutboundSimple,
                flightInboundSimple = flightInboundSimple,
                flightsOutboundExpanded = flightsOutboundExpanded,
                flightsInboundExpanded = flightsInboundExpanded,
                multiLegTitle = multiLegTitle,
                showLess = showLess,
                showMore = showMore
            )
        }
        /**
         * Lets Android allocate null-filled arrays of this card type when it unparcels arrays.
         */
        override fun newArray(elements: Int): Array<BraneRixMultilegFlightUiModel?> =
            arrayOfNulls(elements)

    }
}
