/*
 * Defines the Room row for one recently viewed holiday in table recent_viewed_holiday_detail,
 * keyed by holiday id, holding its picture, names and link plus three nested objects stored
 * through the listed type converters. RecentlyViewedPrideVoDao reads and writes these rows, and
 * its SQL strings name this table and the timestamp and key columns as literals, so renaming any
 * of them here needs the same edit there.
 */
package com.valraren.tda.data.storage.provider.tables.search.holiday.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.valraren.tda.components.pridevo.extras.models.PrideVoExtras
import com.valraren.tda.components.pridevo.extras.models.RecentlyViewedShortListExtras
import holiday.search.serialization.PrideVoExtrasType
import holiday.search.serialization.ZendeRaFormEntityType
import holiday.search.serialization.RecentlyViewedShortListExtrasType

@Entity(tableName = "recent_viewed_holiday_detail")
@TypeConverters(value = [PrideVoExtrasType::class,
    ZendeRaFormEntityType::class,
    RecentlyViewedShortListExtrasType::class])
/**
 * Every field has a default, so an instance can be built with no arguments; the form field
 * defaults to a non-null ZendeRaFormEntity, which the DAO transaction reads and edits without a
 * null check.
 */
data class RecentlyViewedHolidayDetailEntity (
    @ColumnInfo(name = TIMESTAMP)
    val timestamp: Long = -1L,
    @ColumnInfo(name = HOLIDAY_PICTURE)
    val holidayPictureUrl: String = "",
    @ColumnInfo(name = HOLIDAY_NAME)
    val holidayName: String = "",
    @ColumnInfo(name = DESTINATION_NAME)
    val destinationName: String = "",
    @ColumnInfo(name = COUNTRY_NAME)
    val countryName: String = "",
    @ColumnInfo(name = HOLIDAY_URL)
    val holidayUrl: String? = null,
    @ColumnInfo(name = HOLIDAY_DETAILS_EXTRAS)
    val prideVoExtras: PrideVoExtras? = null,
    @ColumnInfo(name = HOLIDAY_SEARCH_FORM_ENTITY)
    val zendeRaFormEntity: ZendeRaFormEntity = ZendeRaFormEntity(),
    @ColumnInfo(name = RECENTLY_VIEWED_SHORTLIST_EXTRAS)
    val recentlyViewedShortListExtras: RecentlyViewedShortListExtras? = null,
    @PrimaryKey
    @ColumnInfo(name = HOLIDAY_ID)
    val holidayId: String = ""
) {
    /**
     * Not stored: worked out each time the holiday is loaded, from its departure date and from
     * whether its details can still be fetched.
     */
    @Ignore
    var isHolidaySoldOut: Boolean = false

    companion object {
        /**
         * Timestamp defaults to -1 in the constructor; LAST_SEARCHES orders rows by this column
         * descending, so the largest value comes first.
         */
        const val TIMESTAMP = "timestamp"
        const val HOLIDAY_PICTURE = "holiday_picture"
        const val HOLIDAY_NAME = "holiday_name"
        const val DESTINATION_NAME = "destination_name"
        const val COUNTRY_NAME = "country_name"
        const val HOLIDAY_URL = "holiday_url"
        /**
         * The primary key column is named key, which is the name the DAO's WHERE clauses match on.
         */
        const val HOLIDAY_ID = "key"
        const val HOLIDAY_DETAILS_EXTRAS = "holiday_details_extras"
        const val HOLIDAY_SEARCH_FORM_ENTITY = "holiday_search_form_entity"
        const val RECENTLY_VIEWED_SHORTLIST_EXTRAS = "recently_viewed_shortlist_extras"
    }
}
