/*
 * Room entity for one booked stay, holding dates, hotel name and env as plain text columns.
 */
package com.valraren.database.tables.accommodation.confirmation

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The two-column key lets one booking reference recur under different orders; only the pair must
 * be unique.
 */
@Entity(
    tableName = "booked_accommodation",
    primaryKeys = ["order_uuid", "booking_ref"]
)
data class AccommodationEntity(
    @ColumnInfo(name = "order_uuid")
    val orderUuid: String,
    @ColumnInfo(name = "booking_ref")
    val bookingReference: String,
    @ColumnInfo(name = "from_date")
    val fromDate: String,
    @ColumnInfo(name = "to_date")
    val toDate: String,
    @ColumnInfo(name = "hotel_name")
    val hotelName: String,
    @ColumnInfo(name = "env")
    val env: String
) {
    companion object
}
