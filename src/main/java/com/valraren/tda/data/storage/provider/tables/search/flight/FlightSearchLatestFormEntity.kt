package com.valraren.tda.data.storage.provider.tables.search.flight

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey

import com.valraren.tda.components.search.flight.common.models.AirportViewModel
import com.valraren.tda.components.search.flight.common.models.FlightSearchConfigurationModel
import com.valraren.tda.components.search.flight.common.models.containers.AirportsContainer
import com.valraren.tda.components.search.pax.model.PaxPassengerModel

import java.util.Date

/**
 * Inserting a second row with an existing hash_id violates the unique index. The insert's conflict
 * strategy decides whether it fails or replaces the row. Forms built without a hash all carry the
 * default -1, so they collide with each other.
 */
@Entity(
    tableName = "flight_search_latest_form",
    indices = [
        Index(value = ["hash_id"], unique = true)
    ]
)
data class FlightSearchLatestFormEntity(

    @ColumnInfo(name = "is_one_Way")
    var oneWay: Boolean = false,

    @ColumnInfo(name = "start_date_range")
    var startDateRange: Date? = null,

    @ColumnInfo(name = "end_date_range")
    var endDateRange: Date? = null,

    @ColumnInfo(name = "date_from")
    var dateFrom: Date? = null,

    @ColumnInfo(name = "date_to")
    var dateTo: Date? = null,

    @Embedded(prefix = "flight_from")
    var flightFrom: AirportViewModel? = null,

    @Embedded(prefix = "flight_to")
    var flightTo: AirportViewModel? = null,

    @ColumnInfo(name = "departure_dates")
    var departureDates: List<Date>? = null,

    @ColumnInfo(name = "return_dates")
    var returnDates: List<Date>? = null,

    @Embedded(prefix = "airport_container")
    var airportContainer: AirportsContainer? = null,

    @Embedded(prefix = "default_configurations")
    var defaultConfigurations: FlightSearchConfigurationModel = FlightSearchConfigurationModel(),

    @ColumnInfo(name = "passenger_list")
    var passengerList: List<PaxPassengerModel>? = null,

    @ColumnInfo(name = "hash_id")
    val hashId: Int = -1,
) {

    @ColumnInfo(name = "_id")
    @PrimaryKey(autoGenerate = true)
    var rowId: Int = 0

    /**
     * Ignored by Room. It passes explicitly the same values these two parameters already default
     * to.
     */
    @Ignore
    constructor() : this(
        defaultConfigurations = FlightSearchConfigurationModel(),
        passengerList = null
    )

    /**
     * Omits rowId, so rows that differ only in id print the same.
     */
    override fun toString(): String {
        return "FlightSearchEntity(" +
                "isOneWay=$oneWay, startDateRange=$startDateRange, endDateRange=$endDateRange, " +
                "dateFrom=$dateFrom, dateTo=$dateTo, flightFrom=$flightFrom, flightTo=$flightTo, " +
                "departureDates=$departureDates, returnDates=$returnDates, " +
                "airportContainer=$airportContainer, defaultConfigurations=$defaultConfigurations, " +
                "passengerList=$passengerList, hashId=$hashId)"
    }

    /**
     * Empty nested class with no members or state.
     */
    class FlightSearchLatestFormHolder
}
