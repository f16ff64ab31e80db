/*
 * Represents a single airport row, whose Room column names come from the constants in the
 * companion, and carries it across components as a Parcel. The Parcel constructor reads the seven
 * fields in the exact order writeToParcel writes them, so adding or reordering a field means
 * changing both together.
 */
package com.valraren.tda.components.search.flight.common.models

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Ignore
// Aliased so the call is not shadowed by Parcel's own readBoolean member.
import convert.readBoolean as readBooleanCompat

data class AirportViewModel(
    @ColumnInfo(name = AIRPORT_PRIORITY)
    var airportPriority: Int,
    @ColumnInfo(name = AIRPORT_ID)
    var airportId: String,
    @ColumnInfo(name = AIRPORT_NAME)
    var airportName: String,
    @ColumnInfo(name = AIRPORT_SYNONYM)
    var airportSynonym: String?,
    @ColumnInfo(name = IS_AVAILABLE)
    var isAvailable: Boolean,
    @ColumnInfo(name = COUNTRY_CODE)
    var countryCode: String,
    @ColumnInfo(name = COUNTRY_NAME)
    var countryName: String
) : Parcelable {

    /**
     * Room ignores this placeholder constructor; every field is zero, false or empty.
     */
    @Ignore
    constructor() : this(0, "", "", "", false, "", "")

    /**
     * airportSynonym keeps a null from the parcel, while the other strings turn null into empty.
     */
    constructor(parcel: Parcel) : this(
        airportPriority = parcel.readInt(),
        airportId = parcel.readString().orEmpty(),
        airportName = parcel.readString().orEmpty(),
        airportSynonym = parcel.readString(),
        isAvailable = parcel.readBooleanCompat(),
        countryCode = parcel.readString().orEmpty(),
        countryName = parcel.readString().orEmpty()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(airportPriority)
        parcel.writeString(airportId)
        parcel.writeString(airportName)
        parcel.writeString(airportSynonym)
        // The flag is stored as one byte, 1 or 0; the aliased reader on the other side must
        // consume exactly that byte.
        parcel.writeByte(if (isAvailable) 1 else 0)
        parcel.writeString(countryCode)
        parcel.writeString(countryName)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AirportViewModel> {

        /**
         * Each name equals its property name, so Room columns match the properties; changing a
         * value renames the stored column.
         */
        const val AIRPORT_PRIORITY = "airportPriority"

        const val AIRPORT_ID = "airportId"
        const val AIRPORT_NAME = "airportName"
        const val AIRPORT_SYNONYM = "airportSynonym"
        const val IS_AVAILABLE = "isAvailable"
        const val COUNTRY_CODE = "countryCode"
        const val COUNTRY_NAME = "countryName"

        override fun createFromParcel(parcel: Parcel): AirportViewModel {
            return AirportViewModel(parcel)
        }

        override fun newArray(size: Int): Array<AirportViewModel?> {
            return arrayOfNulls(size)
        }
    }
}
