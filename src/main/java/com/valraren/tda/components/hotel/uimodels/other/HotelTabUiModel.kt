/*
 * Defines index constants for the hotel screen's four tabs and a Parcelable tab model that carries
 * no state of its own.
 */
package com.valraren.tda.components.hotel.uimodels.other

import android.os.Parcel
import android.os.Parcelable
import app.annotations3.ClassMarker
import com.valraren.tda.landetec.ui.viewmodels.TabUiModel

@ClassMarker
class HotelTabUiModel : TabUiModel() {

    companion object {
        const val OVERVIEW = 0
        const val ROOMS = 1
        const val FACILITIES = 2
        const val LOCATION = 3

        @JvmField
        val CREATOR = object : Parcelable.Creator<HotelTabUiModel> {
            override fun createFromParcel(parcel: Parcel): HotelTabUiModel {
                // Discards the marker int that writeToParcel writes, so reads stay in step with
                // writes.
                parcel.readInt()
                return HotelTabUiModel()
            }
            override fun newArray(size: Int): Array<HotelTabUiModel?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }
}
