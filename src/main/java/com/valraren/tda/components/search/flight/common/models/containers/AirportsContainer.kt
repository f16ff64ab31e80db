/*
 * Holds the origin and destination airport groups of a flight search plus its chosen dates and
 * date range, as Room columns and as an Android Parcelable. The parcel constructor must read
 * fields in exactly the order writeToParcel writes them: the two group lists, the two date lists,
 * then the two range dates as longs. Equality and hashing compare the date fields by their
 * toString text, not by Date equality.
 */
package com.valraren.tda.components.search.flight.common.models.containers

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Ignore
import com.valraren.tda.components.search.flight.common.models.AirportGroupViewModel
import java.util.Date

class AirportsContainer : Parcelable {

    /**
     * Lateinit: the no-argument constructor leaves both group lists unset, so reading them before
     * assignment throws.
     */
    @ColumnInfo(name = FLIGHT_FROM_GROUP)
    lateinit var flightFromGroup: List<AirportGroupViewModel>

    @ColumnInfo(name = FLIGHT_TO_GROUP)
    lateinit var flightToGroup: List<AirportGroupViewModel>

    @ColumnInfo(name = DEPARTURE_DATES)
    var departureDates: List<@JvmSuppressWildcards Date>? = null

    @ColumnInfo(name =  RETURN_DATES)
    var returnDates: List<@JvmSuppressWildcards Date>? = null

    @ColumnInfo(name =  START_DATE_RANGE)
    var startDateRange: Date? = null

    @ColumnInfo(name =  END_DATE_RANGE)
    var endDateRange: Date? = null

    @Ignore
    constructor(
        flightFromGroup: List<AirportGroupViewModel>,
        flightToGroup:  List<AirportGroupViewModel>,
        departureDates: List<Date>,
        returnDates: List<Date>,
        startDateRange: Date?,
        endDateRange: Date?
    ) {
        this.flightFromGroup = flightFromGroup
        this.flightToGroup = flightToGroup
        this.departureDates = departureDates
        this.returnDates = returnDates
        this.startDateRange = startDateRange
        this.endDateRange = endDateRange
    }

    constructor() {

    }

    @Ignore
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) {
        // A null typed list read back becomes an empty list, so both groups are always set after
        // unparcelling.
        flightFromGroup = parcel.createTypedArrayList(AirportGroupViewModel.CREATOR) ?: emptyList()
        flightToGroup = parcel.createTypedArrayList(AirportGroupViewModel.CREATOR) ?: emptyList()
        val parcelableDepartureDates = ArrayList<Date>()
        parcel.readList(parcelableDepartureDates, Date::class.java.classLoader)
        // Always non-null after unparcelling, even if null was written.
        departureDates = parcelableDepartureDates.toList()
        val parcelableReturnDates = ArrayList<Date>()
        parcel.readList(parcelableReturnDates, Date::class.java.classLoader)
        returnDates = parcelableReturnDates.toList()
        // -1 marks an absent date, matching writeToParcel; any other long becomes a Date with that
        // millisecond time.
        startDateRange = parcel.readLong().takeIf { it != -1L }?.let { Date(it) }
        endDateRange = parcel.readLong().takeIf { it != -1L }?.let { Date(it) }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AirportsContainer

        if (flightFromGroup != other.flightFromGroup) return false
        if (flightToGroup != other.flightToGroup) return false
        // Compared as text, so two null lists match ("null" == "null"), but a null list and an
        // empty list do not ("null" vs "[]").
        if (departureDates.toString() != other.departureDates.toString()) return false
        if (returnDates.toString() != other.returnDates.toString()) return false
        if (startDateRange.toString() != other.startDateRange.toString()) return false
        if (endDateRange.toString() != other.endDateRange.toString()) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same toString forms as equals, so equal containers always get equal hash codes.
        var result = 0
        result = 31 * result + flightFromGroup.hashCode()
        result = 31 * result + flightToGroup.hashCode()
        result = 31 * result + departureDates.toString().hashCode()
        result = 31 * result + returnDates.toString().hashCode()
        result = 31 * result + startDateRange.toString().hashCode()
        result = 31 * result + endDateRange.toString().hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(flightFromGroup)
        parcel.writeTypedList(flightToGroup)
        parcel.writeList(departureDates?.toMutableList())
        parcel.writeList(returnDates?.toMutableList())
        // A null date is written as -1 so the reader can restore it as null.
        parcel.writeLong(startDateRange?.time ?: -1)
        parcel.writeLong(endDateRange?.time ?: -1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AirportsContainer> {
        const val FLIGHT_FROM_GROUP = "flightFromGroup"
        const val FLIGHT_TO_GROUP = "flightToGroup"
        const val DEPARTURE_DATES = "departureDates"
        const val RETURN_DATES = "returnDates"
        const val START_DATE_RANGE = "startDateRange"
        const val END_DATE_RANGE = "endDateRange"

        override fun createFromParcel(parcel: Parcel): AirportsContainer {
            return AirportsContainer(parcel)
        }

        override fun newArray(size: Int): Array<AirportsContainer?> {
            return arrayOfNulls(size)
        }
    }

}
