/*
 * Holds one row of flight display data and implements Parcelable by hand. writeToParcel and
 * createFromParcel must keep the same field order, because the parcel stores values by position
 * rather than by name.
 */
package com.valraren.tda.components.jalbelia.flights.uimodels

import android.os.Parcel
import android.os.Parcelable
import convert.readBoolean

data class BraneRixFlightItemUiModel(
    val date: String,
    val departHour: String,
    val arrivalHour: String,
    val departAirport: String,
    val arrivalAirport: String,
    val airline: String,
    val duration: String,
    val airlineLogo: String,
    val isMultileg: Boolean = false,
) : Parcelable {
    /**
     * The no-argument form gives all-empty strings and a non-multileg row.
     */
    constructor() : this(
        date = "",
        departHour = "",
        arrivalHour = "",
        departAirport = "",
        arrivalAirport = "",
        airline = "",
        duration = "",
        airlineLogo = "",
        isMultileg = false,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeString(departHour)
        parcel.writeString(arrivalHour)
        parcel.writeString(departAirport)
        parcel.writeString(arrivalAirport)
        parcel.writeString(airline)
        parcel.writeString(duration)
        parcel.writeString(airlineLogo)
        // The boolean is written as a single byte, 1 for true and 0 for false.
        parcel.writeByte((if (isMultileg) 1 else 0).toByte())
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BraneRixFlightItemUiModel> {
        /**
         * Null strings read from the parcel become empty strings, to fit the non-null fields.
         */
        override fun createFromParcel(parcel: Parcel): BraneRixFlightItemUiModel =
            BraneRixFlightItemUiModel(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                readBoolean(parcel),
            )

        /**
         * Every element starts as null.
         */
        override fun newArray(size: Int): Array<BraneRixFlightItemUiModel?> = arrayOfNulls(size)
    }
}
