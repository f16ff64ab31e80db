/*
 * Room row for the generic_booking table that BookingDao reads and writes. It pairs a
 * reservation_code key with a whole GenericBooking, stored in one booking column through
 * GenericBookingType.
 */
package com.valraren.tda.data.storage.provider.tables.booking

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import app.booking.types.GenericBookingType

import com.valraren.network.models.response.booking.GenericBooking

/**
 * The key uses SQLite's default case-sensitive collation, unlike the NOCASE key of BookingEntity.
 */
@Entity(tableName = "generic_booking")
@TypeConverters(GenericBookingType::class)
data class GenericBookingEntity(
    @PrimaryKey
    @ColumnInfo(name = "reservation_code")
    val reservationCode: String,

    @ColumnInfo(
        name = "booking"
    )
    val booking: GenericBooking
) {
    companion object
}
