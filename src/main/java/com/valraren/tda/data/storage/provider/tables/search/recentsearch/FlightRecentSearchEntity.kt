package com.valraren.tda.data.storage.provider.tables.search.recentsearch

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import storage.search.mapping.IntegerListType

/**
 * The unique index on searchId makes inserting a second row with an existing searchId fail, unless
 * the insert uses a conflict strategy such as REPLACE.
 */
@Entity(
    tableName = "flight_holiday_recent_searches",
    indices = [Index(value = ["searchId"], unique = true)]
)
/**
 * IntegerListType turns childrenAges into one column value and back, because Room cannot store a
 * List<Int> directly.
 */
@TypeConverters(IntegerListType::class)
data class FlightRecentSearchEntity(
    @ColumnInfo(name = "searchId")
    val searchId: String,

    @ColumnInfo(name = "timestamp")
    val timestamp: String,

    // Search parameters
    @ColumnInfo(name = "departureDate")
    val departureDate: String,

    @ColumnInfo(name = "returnDate")
    val returnDate: String?,

    @ColumnInfo(name = "departureAirportCode")
    val departureAirportCode: String,

    @ColumnInfo(name = "departureAirportName")
    val departureAirportName: String,

    @ColumnInfo(name = "destinationAirportCode")
    val destinationAirportCode: String,

    @ColumnInfo(name = "destinationAirportName")
    val destinationAirportName: String,

    @ColumnInfo(name = "flexible")
    val flexible: Int?,

    @ColumnInfo(name = "numberOfAdults")
    val numberOfAdults: Int,

    @ColumnInfo(name = "numberOfChildren")
    val numberOfChildren: Int?,

    @ColumnInfo(name = "childrenAges")
    val childrenAges: List<Int>?

) {
    /**
     * rowId is declared in the class body, so equals, hashCode and copy ignore it. Its value of 0
     * tells Room to assign the next id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var rowId: Int = 0

    companion object
}
