/*
 * Defines the Room row that stores one shortlisted holiday package in the holiday_shortlist_items
 * table, with hotel, dates, party sizes, price, review, locale and search details. Column names
 * come from the annotations, not the property names, so queries must use the column names. The
 * unique index on holiday_package_id allows at most one stored row per package id. A second insert
 * with the same packageId conflicts, and the inserting call's conflict handling decides the
 * outcome.
 */
package com.valraren.tda.data.storage.provider.tables.search.shortlist

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * [ShortlistHolidayEntity] entity which keeps and handles
 * holiday items when shortlisted
 */
@Entity(
    tableName = "holiday_shortlist_items",
    indices = [
        Index(
            "shortlist_item_id"
        ),
        Index(
            value = ["holiday_package_id"],
            unique = true
        )
    ]
)
data class ShortlistHolidayEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "shortlist_item_id")
    val shortlistItemId: Long,
    @ColumnInfo(name = "holiday_package_id")
    val packageId: String,
    @ColumnInfo(name = "holiday_image_url")
    val imageUrl: String,
    @ColumnInfo(name = "holiday_hotel_name")
    val hotelName: String,
    @ColumnInfo(name = "holiday_hotel_destination")
    val hotelDestination: String,
    @ColumnInfo(name = "holiday_hotel_board")
    val hotelBoard: String,
    @ColumnInfo(name = "holiday_hotel_id")
    val hotelId: String,
    @ColumnInfo(name = "holiday_hotel_lat")
    val hotelLat: Double,
    @ColumnInfo(name = "holiday_hotel_lg")
    val hotelLg: Double,
    @ColumnInfo(name = "holiday_hotel_room")
    val hotelRoom: String,
    @ColumnInfo(name = "holiday_hotel_room_count")
    val hotelRoomCount: Int,
    @ColumnInfo(name = "holiday_date")
    val holidayDate: Long,
    @ColumnInfo(name = "holiday_number_nights")
    val holidayNumberNights: Int,
    @ColumnInfo(name = "holiday_pax_adult")
    val holidayPaxAdult: Int,
    @ColumnInfo(name = "holiday_pax_child")
    val holidayPaxChild: Int,
    @ColumnInfo(name = "holiday_pax_infant")
    val holidayPaxInfant: Int,
    @ColumnInfo(name = "holiday_price")
    val holidayPrice: String,
    @ColumnInfo(name = "holiday_trip_advisor_url")
    val holidayReviewImageUrl: String,
    @ColumnInfo(name = "holiday_trip_advisor_rating")
    val holidayReviewText: String,
    @ColumnInfo(name = "holiday_review_value")
    val holidayReviewValue: String,
    @ColumnInfo(name = "holiday_status")
    val holidayStatus: Int,
    @ColumnInfo(name = "timestamp")
    val timestamp: Long,
    @ColumnInfo(name = "country_code")
    val countryCode: String,
    @ColumnInfo(name= "language_code")
    val languageCode : String,
    @ColumnInfo(name = "booking_url")
    val bookingUrl: String?,
    @ColumnInfo(name = "sharing_deeplink")
    val sharingDeeplink: String? = null,
    @ColumnInfo(name = "search_id")
    val searchId: Int,
    @ColumnInfo(name = "search_type")
    val searchType: Int
) {
    // Builds a row that has not been stored yet, taking every field except the id and the deeplink
    // in the primary constructor's order. It passes 0L as shortlistItemId so that Room's
    // autoGenerate assigns a new key on insert, and null as sharingDeeplink. Because the arguments
    // are positional, reordering primary parameters of the same type, such as holidayPaxAdult and
    // holidayPaxChild, would silently swap values here.
    constructor(
        packageId: String,
        imageUrl: String,
        hotelName: String,
        hotelDestination: String,
        hotelBoard: String,
        hotelId: String,
        hotelLat: Double,
        hotelLg: Double,
        hotelRoom: String,
        hotelRoomCount: Int,
        holidayDate: Long,
        holidayNumberNights: Int,
        holidayPaxAdult: Int,
        holidayPaxChild: Int,
        holidayPaxInfant: Int,
        holidayPrice: String,
        holidayReviewImageUrl: String,
        holidayReviewText: String,
        holidayReviewValue: String,
        holidayStatus: Int,
        timestamp: Long,
        countryCode: String,
        languageCode: String,
        bookingUrl: String?,
        searchId: Int,
        searchType: Int
    ) : this(
        0L,
        packageId,
        imageUrl,
        hotelName,
        hotelDestination,
        hotelBoard,
        hotelId,
        hotelLat,
        hotelLg,
        hotelRoom,
        hotelRoomCount,
        holidayDate,
        holidayNumberNights,
        holidayPaxAdult,
        holidayPaxChild,
        holidayPaxInfant,
        holidayPrice,
        holidayReviewImageUrl,
        holidayReviewText,
        holidayReviewValue,
        holidayStatus,
        timestamp,
        countryCode,
        languageCode,
        bookingUrl,
        null,
        searchId,
        searchType
    )

    // The empty companion gives callers a receiver for extension functions on
    // ShortlistHolidayEntity.Companion, such as factory helpers.
    companion object
}
