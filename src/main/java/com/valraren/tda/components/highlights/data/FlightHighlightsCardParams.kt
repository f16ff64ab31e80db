/*
 * Describes a flight highlight card's display values as a Params subclass that can travel through
 * a Parcel, for instance inside Action.params. writeToParcel emits the seventeen string fields in
 * declaration order and then the labels list. FlightHighlightsCardParamsCreator reads them back in
 * exactly that order, so adding, removing or reordering a field means changing both methods
 * together. Any string may be null, since a Parcel string write keeps null.
 */
package com.valraren.tda.components.highlights.data

import android.os.Parcel
import android.os.Parcelable

data class FlightHighlightsCardParams(
        val productName: String? = null,
        val departureAirportCode: String? = null,
        val departureAirportName: String? = null,
        val arrivalAirportCode: String? = null,
        val arrivalAirportName: String? = null,
        val route: String? = null,
        val flightNumber: String? = null,
        val carrierName: String? = null,
        val departureDateTime: String? = null,
        val departureDate: String? = null,
        val departureTime: String? = null,
        val arrivalTime: String? = null,
        val checkInText: String? = null,
        val mbpText: String? = null,
        val multiLeg: String? = null,
        val actualDepartureTime: String? = null,
        val actualArrivalTime: String? = null,
        val labels: List<CardLabel>? = null
) : Params() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlightHighlightsCardParams> = FlightHighlightsCardParamsCreator()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(productName)
        dest.writeString(departureAirportCode)
        dest.writeString(departureAirportName)
        dest.writeString(arrivalAirportCode)
        dest.writeString(arrivalAirportName)
        dest.writeString(route)
        dest.writeString(flightNumber)
        dest.writeString(carrierName)
        dest.writeString(departureDateTime)
        dest.writeString(departureDate)
        dest.writeString(departureTime)
        dest.writeString(arrivalTime)
        dest.writeString(checkInText)
        dest.writeString(mbpText)
        dest.writeString(multiLeg)
        dest.writeString(actualDepartureTime)
        dest.writeString(actualArrivalTime)
        // Presence flag, then label count and labels
        if (labels == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(labels.size)
            for (item in labels) {
                // Labels are written inline without a class name, which is why the creator calls
                // CardLabel.CREATOR directly instead of readParcelable; both sides must change
                // together.
                item.writeToParcel(dest, flags)
            }
        }
    }

    class FlightHighlightsCardParamsCreator : Parcelable.Creator<FlightHighlightsCardParams> {
        override fun createFromParcel(parcel: Parcel): FlightHighlightsCardParams {
            val productName: String? = parcel.readString()
            val departureAirportCode: String? = parcel.readString()
            val departureAirportName: String? = parcel.readString()
            val arrivalAirportCode: String? = parcel.readString()
            val arrivalAirportName: String? = parcel.readString()
            val route: String? = parcel.readString()
            val flightNumber: String? = parcel.readString()
            val carrierName: String? = parcel.readString()
            val departureDateTime: String? = parcel.readString()
            val departureDate: String? = parcel.readString()
            val departureTime: String? = parcel.readString()
            val arrivalTime: String? = parcel.readString()
            val checkInText: String? = parcel.readString()
            val mbpText: String? = parcel.readString()
            val multiLeg: String? = parcel.readString()
            val actualDepartureTime: String? = parcel.readString()
            val actualArrivalTime: String? = parcel.readString()
            // This int is read after the seventeen strings. If the string reads above fall out of
            // step with the writer, it is taken from the wrong position and the labels decode
            // incorrectly.
            val labelsNotNull = parcel.readInt()
            val labels: MutableList<CardLabel>? =
                    if (labelsNotNull == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        // The count doubles as the initial capacity; a count of 0 yields an empty
                        // list, kept distinct from a null list.
                        val labelsList: MutableList<CardLabel> = ArrayList(size)
                        var i = 0
                        while (i != size) {
                            // Each call consumes exactly one label's int and three strings,
                            // leaving the parcel positioned at the next label.
                            labelsList.add(CardLabel.CREATOR.createFromParcel(parcel))
                            i++
                        }
                        labelsList
                    }
            // Named arguments bind each read value to its field, so the order here does not
            // matter; only the read order above must match the writer.
            return FlightHighlightsCardParams(
                    productName = productName,
                    departureAirportCode = departureAirportCode,
                    departureAirportName = departureAirportName,
                    arrivalAirportCode = arrivalAirportCode,
                    arrivalAirportName = arrivalAirportName,
                    route = route,
                    flightNumber = flightNumber,
                    carrierName = carrierName,
                    departureDateTime = departureDateTime,
                    departureDate = departureDate,
                    departureTime = departureTime,
                    arrivalTime = arrivalTime,
                    checkInText = checkInText,
                    mbpText = mbpText,
                    multiLeg = multiLeg,
                    actualDepartureTime = actualDepartureTime,
                    actualArrivalTime = actualArrivalTime,
                    labels = labels
            )
        }

        override fun newArray(size: Int): Array<FlightHighlightsCardParams?> {
            return arrayOfNulls(size)
        }
    }
}
