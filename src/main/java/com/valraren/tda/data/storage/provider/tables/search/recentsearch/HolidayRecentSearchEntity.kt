/*
 * Defines the Room row for one recent holiday search: departure airports, destinations, dates,
 * flexibility and duration choices, guest details and the season-selector flag.
 * HolidayRecentSearchDao reads and writes these rows, ordering them by timestamp and finding them
 * by searchId.
 */
package com.valraren.tda.data.storage.provider.tables.search.recentsearch

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.valraren.tda.data.models.search.holiday.DurationOption
import com.valraren.tda.data.models.search.holiday.config.FlexibleOption
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.models.Airport
import storage.search.mapping.AirportListType
import storage.search.mapping.IntegerListType
import holiday.search.serialization.FlexibleOptionTypeProvider
import holiday.search.serialization.SelectionItemTypeProvider

/**
 * HolidayRecentSearchDao's queries use this table name literally. Because searchId is unique, a
 * REPLACE insert overwrites an existing search instead of adding a duplicate.
 */
@Entity(
    tableName = "holiday_recent_searches",
    indices = [Index(value = ["searchId"], unique = true)]
)
/**
 * These converters store each list-typed column in a single value and read it back. Without them,
 * Room cannot map the airport, option and age lists.
 */
@TypeConverters(
    IntegerListType::class,
    AirportListType::class,
    SelectionItemTypeProvider::class,
    FlexibleOptionTypeProvider::class
)
/**
 * holidayFormEntityHashCode is stored under the column name searchId, which is the name the DAO's
 * WHERE clauses filter on.
 */
data class HolidayRecentSearchEntity(
    @ColumnInfo(name = "searchId")
    val holidayFormEntityHashCode: String,

    @ColumnInfo(name = "timestamp")
    val timestamp: String,

    // Airport selections
    @ColumnInfo(name = "departureAirports")
    val departureAirports: List<Airport>,

    @ColumnInfo(name = "destinations")
    val destinations: List<Airport>,

    // Date information
    @ColumnInfo(name = "departureDate")
    val departureDate: String,

    @ColumnInfo(name = "returnDate")
    val returnDate: String?,

    // Flexible options
    @ColumnInfo(name = "flexible")
    val flexible: List<FlexibleOption>?,

    // Duration
    @ColumnInfo(name = "duration")
    val duration: List<DurationOption>?,

    // Guest information
    @ColumnInfo(name = "numberOfAdults")
    val numberOfAdults: Int,

    @ColumnInfo(name = "childrenAges")
    val childrenAges: List<Int>?,

    @ColumnInfo(name = "isSeasonSelectorSelected")
    val isSeasonSelectorSelected: Boolean?

) {
    /**
     * rowId sits outside the constructor, so two searches with equal fields compare equal whatever
     * their ids. Its value of 0 leaves id assignment to Room.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var rowId: Int = 0

    companion object
}
