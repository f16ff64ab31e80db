/*
 * Room entity for one recently viewed excursion, keyed by excursion_id so that each excursion has
 * at most one row. The DAO orders rows by timestamp, newest first. Its REPLACE insert means that
 * viewing the same excursion again overwrites the whole row, including a fresh timestamp. Dates
 * are kept as plain strings and coordinates as nullable doubles, so this class needs no type
 * converters.
 */
package com.valraren.tda.data.storage.provider.tables.search.excursions

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Only excursionId and timestamp are non-null. No parameter has a default, so every column must be
 * passed when building a row.
 */
@Entity(tableName = "recently_viewed_excursions")
data class RecentlyViewedExcursionEntity(

    @ColumnInfo(name = "excursion_id")
    @PrimaryKey
    val excursionId: String,

    @ColumnInfo(name = "timestamp")
    val timestamp: Long,

    @ColumnInfo(name = "title")
    val title: String?,

    @ColumnInfo(name = "hotelId")
    val hotelId: String?,

    @ColumnInfo(name = "hotelName")
    val hotelName: String?,

    @ColumnInfo(name = "fromDate")
    val fromDate: String?,

    @ColumnInfo(name = "toDate")
    val toDate: String?,

    @ColumnInfo(name = "cityId")
    val cityId: String?,

    @ColumnInfo(name = "venueId")
    val venueId: String?,

    @ColumnInfo(name = "latitude")
    val latitude: Double?,

    @ColumnInfo(name = "longitude")
    val longitude: Double?,

    @ColumnInfo(name = "reservation_code")
    val reservationCode: String?,

    @ColumnInfo(name = "image_url")
    val imageUrl: String?,

    @ColumnInfo(name = "location")
    val location: String?,

    @ColumnInfo(name = "search_form_reservation_code")
    val searchFormReservationCode: String?,

    ) {
    /**
     * Lists all fifteen constructor properties in declaration order.
     */
    override fun toString(): String {
        return "RecentlyViewedExcursionsEntity(excursionId=$excursionId, timestamp=$timestamp, " +
                "title=$title, hotelId=$hotelId, hotelName=$hotelName, fromDate=$fromDate, " +
                "toDate=$toDate, cityId=$cityId, venueId=$venueId, latitude=$latitude, " +
                "longitude=$longitude, reservationCode=$reservationCode, imageUrl=$imageUrl, " +
                "location=$location, searchFormBookingReservationCode=$searchFormReservationCode)"
    }

    /**
     * Empty nested class with no members or state.
     */
    class RecentlyViewedExcursionHolder
}
