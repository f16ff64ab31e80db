/*
 * Describes one pin on the search results map and makes it Parcelable so it can be written to and
 * rebuilt from a Parcel. The id, position and title go to the MarkerUiModel base, while zIndex,
 * isClicked and markerIcon stay mutable here. The parcel constructor and writeToParcel must handle
 * the same seven fields in the same order, or values land in the wrong properties.
 */
package com.valraren.tda.components.search.results.map.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.compose.runtime.internal.StabilityInferred
import com.valraren.tda.R
import map.marker.MarkerUiModel

@StabilityInferred(parameters = 0)
data class ZendeRaResultsMapMarkerUiModel(
    override val id: Int,
    override val latitude: Double,
    override val longitude: Double,
    override val title: String,
    var zIndex: Float,
    var isClicked: Boolean? = false,
    @DrawableRes var markerIcon: Int = R.drawable.ic_pin_unselected
) : MarkerUiModel(id, latitude, longitude, title), Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them; isClicked may come back null,
     * while markerIcon is cast to a non-null Int.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString() ?: "",
        parcel.readFloat(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Int::class.java.classLoader) as Int
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeString(title)
        parcel.writeFloat(zIndex)
        // writeValue, not a primitive writer, is used so that a null isClicked is kept and read
        // back as null.
        parcel.writeValue(isClicked)
        parcel.writeValue(markerIcon)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable finds this companion through its CREATOR name, so the name must stay.
     */
    companion object CREATOR : Parcelable.Creator<ZendeRaResultsMapMarkerUiModel> {

        const val MAX_Z_INDEX = 1000000f
        const val MIN_Z_INDEX = -1f

        override fun createFromParcel(parcel: Parcel): ZendeRaResultsMapMarkerUiModel {
            return ZendeRaResultsMapMarkerUiModel(parcel)
        }

        override fun newArray(size: Int): Array<ZendeRaResultsMapMarkerUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
