/*
 * Describes one flight recent-search row, registered with BaseViewModel under a fixed model type,
 * with destination, origin and passenger text plus a date paired with a flag. When parcelling, the
 * superclass writes or reads its own part first, and then this class handles its four fields in
 * matching order.
 */
package com.valraren.tda.components.search.recentsearches.models

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
// imported under another name so that Parcel's own readBoolean() does not shadow it
import convert.readBoolean as readBooleanCompat

class FlightRecentSearchUiModel : BaseViewModel {

    val flyingTo: String
    val flyingFrom: String
    val pax: String
    val dateAndValidation: Pair<String, Boolean>

    constructor(id: Int, dataId: String, flyingTo: String, flyingFrom: String, pax: String, dateAndValidation: Pair<String, Boolean>) : super(
        modelType = Types.MY_FLIGHT_RECENT_SEARCHES,
        id = id,
        dataId = dataId
    ){
        this.flyingTo = flyingTo
        this.flyingFrom = flyingFrom
        this.pax = pax
        this.dateAndValidation = dateAndValidation
    }

    /**
     * Calling super(parcel) first consumes the base fields before these reads, and a null string
     * comes back as an empty string.
     */
    constructor(parcel: Parcel) : super(parcel) {
        flyingTo = parcel.readString() ?: ""
        flyingFrom = parcel.readString() ?: ""
        pax = parcel.readString() ?: ""
        val date = parcel.readString() ?: ""
        dateAndValidation = Pair(date, parcel.readBooleanCompat())
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(flyingTo)
        parcel.writeString(flyingFrom)
        parcel.writeString(pax)
        parcel.writeString(dateAndValidation.first)
        // The flag is written as one byte, 1 for true and 0 for false, after the date, and it is
        // the last item the parcel constructor reads.
        parcel.writeByte((if (dateAndValidation.second) 1 else 0).toByte())
    }

    companion object CREATOR : Parcelable.Creator<FlightRecentSearchUiModel> {
        override fun createFromParcel(parcel: Parcel): FlightRecentSearchUiModel {
            return FlightRecentSearchUiModel(parcel)
        }

        override fun newArray(size: Int): Array<FlightRecentSearchUiModel?> {
            return arrayOfNulls(size)
        }

        class Types {
            companion object {
                const val MY_FLIGHT_RECENT_SEARCHES = 767676
            }
        }
    }

}
