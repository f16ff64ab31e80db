/*
 * Holds default flight search values (a base deep-link URL and adult and non-adult counts) that
 * Room stores as columns and that Android passes between components as a Parcelable. The parcel
 * constructor reads the fields in the same order writeToParcel writes them (string, adults,
 * nonAdults), so changing one side means changing the other.
 */
package com.valraren.tda.components.search.flight.common.models

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Ignore

data class FlightSearchConfigurationDefaultsModel @Suppress("LongParameterList") constructor(
    @ColumnInfo(name = BASE_DEEP_LINK_URL) val baseDeepLinkUrl: String,
    @ColumnInfo(name = ADULTS) val adults: Int,
    @ColumnInfo(name = NON_ADULTS) val nonAdults: Int
) : Parcelable {

    @Ignore
    constructor() : this("", -1, -1)

    @Ignore
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(baseDeepLinkUrl)
        parcel.writeInt(adults)
        parcel.writeInt(nonAdults)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FlightSearchConfigurationDefaultsModel> {

        const val BASE_DEEP_LINK_URL = "baseDeepLinkUrl"

        const val ADULTS = "adults"

        const val NON_ADULTS = "nonAdults"

        override fun createFromParcel(parcel: Parcel): FlightSearchConfigurationDefaultsModel {
            return FlightSearchConfigurationDefaultsModel(parcel)
        }

        override fun newArray(size: Int): Array<FlightSearchConfigurationDefaultsModel?> {
            return arrayOfNulls(size)
        }
    }
}
