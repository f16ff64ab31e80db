/*
 * Room entity that caches a serialized flight search response together with its country code and a
 * request code. Rows are keyed by a generated id. The unique index allows at most one row per
 * request_url_code. The type converter handles the response column, and equality deliberately
 * looks only at payload and country.
 */
package com.valraren.tda.data.storage.provider.tables.search.flight

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import app.search.serialization.FlightSearchType
import com.valraren.network.models.response.search.flight.FlightSearchResponse

/**
 * With the unique index, inserting a second row with the same request_url_code conflicts with the
 * existing one.
 */
@TypeConverters(value = [FlightSearchType::class])
@Entity(
    tableName = "flight_search_response",
    indices = [
        Index(value = ["request_url_code"], unique = true)]
)
class FlightSearchResponseEntity(
    @JvmField
    @ColumnInfo(name = "flight_search_response")
    var flightSearchResponse: FlightSearchResponse?,
    @JvmField
    @ColumnInfo(name = "country_code")
    var countryCode: String?
) {
    /**
     * Left at 0 so Room assigns the next id on insert.
     */
    @JvmField
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var id = 0

    @JvmField
    @ColumnInfo(name = "time_stamp")
    var timeStamp: Long = 0

    /**
     * Stays -1 unless the caller sets it before saving.
     */
    @JvmField
    @ColumnInfo(name = "request_url_code")
    var requestUrlCode: Int = -1

    /**
     * Room ignores this constructor, so the no-argument form exists only for callers building an
     * empty entity.
     */
    @Ignore
    constructor() : this(null, null)

    /**
     * Only response and country take part, so two rows that differ only in id, timeStamp or
     * requestUrlCode are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlightSearchResponseEntity) return false

        if (flightSearchResponse != other.flightSearchResponse) return false
        if (countryCode != other.countryCode) return false

        return true
    }

    override fun hashCode(): Int {
        // Matches equals: with both fields null the hash is 31 * 0 + 0 = 0.
        var result = flightSearchResponse?.hashCode() ?: 0
        result = 31 * result + (countryCode?.hashCode() ?: 0)
        return result
    }


    override fun toString(): String {
        return "FlightSearchResponseEntity(flightSearchResponse=$flightSearchResponse, countryCode=$countryCode)"
    }


}
