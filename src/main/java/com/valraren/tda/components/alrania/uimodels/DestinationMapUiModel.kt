/*
 * Map section carrying coordinates, a marker name, an optional snippet and a drawable resource id
 * for the marker icon. Every instance passes the fixed type 3 to the base class. Fields are
 * written and read back in declaration order, with the two doubles first.
 */
package com.valraren.tda.components.alrania.uimodels

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.DrawableRes

import com.valraren.tda.components.alrania.uimodels.base.DestinationBaseUiModel

data class DestinationMapUiModel(
    val latitude: Double,
    val longitude: Double,
    val name: String,
    val snippet: String?,
    @param:DrawableRes val markerIcon: Int
) : DestinationBaseUiModel(3) {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(latitude)
        out.writeDouble(longitude)
        out.writeString(name)
        out.writeString(snippet)
        out.writeInt(markerIcon)
    }

    internal class DestinationMapParcelCreator : Parcelable.Creator<DestinationMapUiModel> {
        /**
         * Latitude is read before longitude to match the write order. Both are doubles, so
         * swapping the order on one side would swap the coordinates without any error.
         */
        override fun createFromParcel(parcel: Parcel): DestinationMapUiModel {
            return DestinationMapUiModel(
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<DestinationMapUiModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DestinationMapUiModel> = DestinationMapParcelCreator()
    }
}
