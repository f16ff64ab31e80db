/*
 * Holds party-size limits, age thresholds and optional default values for a flight search, or an
 * error in their place. Room maps the primary constructor's columns and flattens the defaultValues
 * columns into the same row through @Embedded, while error is ignored and never stored. The parcel
 * form holds nine ints in declaration order, then defaultValues, then error, and the parcel
 * constructor reads them back in that same sequence. An instance built from an error has every
 * limit at zero and null defaults, so callers check hasError before reading the limits.
 */
package com.valraren.tda.components.search.flight.common.models

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Ignore
import com.valraren.tda.components.search.common.model.NetworkModelError

data class FlightSearchConfigurationModel @Suppress("LongParameterList") constructor(
    @ColumnInfo(name = MAX_PARTY) var maxParty: Int = 0,
    @ColumnInfo(name = MAX_ADULTS) var maxAdults: Int = 0,
    @ColumnInfo(name = MAX_NON_ADULTS) var maxNonAdults: Int = 0,
    @ColumnInfo(name = INFANT_MAX_AGE) var infantMaxAge: Int = 0,
    @ColumnInfo(name = CHILDREN_MAX_AGE) var childrenMaxAge: Int = 0,
    @ColumnInfo(name = MAX_INFANT_PER_ADULT) var maxInfantPerAdult: Int = 0,
    @ColumnInfo(name = MAX_CHILDREN_PER_ADULT) var maxChildrenPerAdult: Int = 0,
    @ColumnInfo(name = MIN_ADULTS_PER_BOOKING) var minAdultsPerBooking: Int = 0,
    @ColumnInfo(name = MIN_ADULTS_PER_INFANT) var minAdultsPerInfant: Int = 0,
    @Embedded var defaultValues: FlightSearchConfigurationDefaultsModel? = null
) : Parcelable {

    /**
     * This property is declared outside the primary constructor, so it takes no part in the data
     * class equals, hashCode, copy or toString.
     */
    @Ignore
    var error: NetworkModelError? = null

    @Ignore
    constructor() : this(0, 0, 0, 0, 0, 0, 0, 0, 0, FlightSearchConfigurationDefaultsModel())

    @Ignore
    constructor(error: NetworkModelError) : this(0, 0, 0, 0, 0, 0, 0, 0, 0, null) {
        this.error = error
    }

    @Ignore
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readParcelable(FlightSearchConfigurationDefaultsModel::class.java.classLoader)
    ) {
        // The error is read in the constructor body, after this(...) has consumed the nine ints
        // and defaultValues, which matches the order in which writeToParcel writes them.
        error = parcel.readParcelable(NetworkModelError::class.java.classLoader)
    }

    /**
     * This is true only when the error constructor or parcel data set error.
     */
    fun hasError(): Boolean = this.error != null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(maxParty)
        parcel.writeInt(maxAdults)
        parcel.writeInt(maxNonAdults)
        parcel.writeInt(infantMaxAge)
        parcel.writeInt(childrenMaxAge)
        parcel.writeInt(maxInfantPerAdult)
        parcel.writeInt(maxChildrenPerAdult)
        parcel.writeInt(minAdultsPerBooking)
        parcel.writeInt(minAdultsPerInfant)
        // A null defaultValues is written as null, so readParcelable on the reading side gives
        // null back.
        parcel.writeParcelable(defaultValues, flags)
        parcel.writeParcelable(error, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FlightSearchConfigurationModel> {

        const val MAX_PARTY = "maxParty"

        const val MAX_ADULTS = "maxAdults"

        const val MAX_NON_ADULTS = "maxNonAdults"

        const val INFANT_MAX_AGE = "infantMaxAge"

        const val CHILDREN_MAX_AGE = "childrenMaxAge"

        const val MAX_INFANT_PER_ADULT = "maxInfantPerAdult"

        const val MAX_CHILDREN_PER_ADULT = "maxChildrenPerAdult"

        const val MIN_ADULTS_PER_BOOKING = "minAdultsPerBooking"

        const val MIN_ADULTS_PER_INFANT = "minAdultsPerInfant"

        override fun createFromParcel(parcel: Parcel): FlightSearchConfigurationModel {
            return FlightSearchConfigurationModel(parcel)
        }

        override fun newArray(size: Int): Array<FlightSearchConfigurationModel?> {
            return arrayOfNulls(size)
        }
    }
}
