/*
 * Carries a latitude/longitude pair that Jackson maps from JSON and Android can pass through a
 * Parcel, so writeToParcel and the Creator must keep the two doubles in the same order.
 */
package com.valraren.network.models.common

import android.os.Parcel
import android.os.Parcelable
import app.annotations3.ClassMarker
import com.fasterxml.jackson.annotation.JsonProperty

@ClassMarker
data class Coordinate(
    @JsonProperty("latitude")
    val latitude: Double,
    @JsonProperty("longitude")
    val longitude: Double,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) = with(out) {
        writeDouble(latitude)
        writeDouble(longitude)
    }

    class Creator : Parcelable.Creator<Coordinate> {
        override fun createFromParcel(parcel: Parcel) =
            with(parcel) {
                // Reads latitude first, then longitude, matching the write order.
                Coordinate(
                    readDouble(),
                    readDouble(),
                )
            }

        override fun newArray(size: Int): Array<Coordinate?> = arrayOfNulls(size)
    }

    companion object {
        val EMPTY = Coordinate(0.0, 0.0)
        @JvmField
        val CREATOR: Parcelable.Creator<Coordinate> = Creator()
    }
}
