package com.valraren.tda.data.storage.provider.tables.search.flight

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import app.search.serialization.FlightSearchConfigurationType
import com.valraren.network.models.response.search.flight.FlightSearchConfigurationResponse
import com.valraren.network.models.response.search.flight.FlightsAndRoutesConfigurationDefault

@Entity(tableName = "flight_search_config")
@TypeConverters(FlightSearchConfigurationType::class)
data class FlightSearchConfigEntity(

    @ColumnInfo(name = "flight_search_configuration")
    var response: FlightSearchConfigurationResponse,

    @ColumnInfo(name = "country_code")
    var countryCode: String?,
) {

    /**
     * Declared outside the constructor, so it is assigned after creation and is left out of
     * equals, hashCode and toString.
     */
    @ColumnInfo(name = "time_stamp")
    var timeStamp: Long = 0

    @ColumnInfo(name = "_id")
    @PrimaryKey(autoGenerate = false)
    var rowId: Int = 0

    @Ignore
    constructor() : this(
        response = FlightSearchConfigurationResponse(
            defaults = FlightsAndRoutesConfigurationDefault("")
        ),
        countryCode = null
    )

    override fun toString(): String {
        return "FlightSearchConfigEntity(response=$response, countryCode=$countryCode)"
    }

    /**
     * Empty nested class with no members or state.
     */
    class FlightSearchConfigHolder
}
