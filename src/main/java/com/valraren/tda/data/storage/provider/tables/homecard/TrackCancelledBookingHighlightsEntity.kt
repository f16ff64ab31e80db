/*
 * Room row counting visits per booking reservation code, tied to the booking table so that rows
 * disappear when their booking is deleted.
 */
package com.valraren.tda.data.storage.provider.tables.homecard

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.valraren.tda.data.storage.provider.tables.booking.BookingEntity

@Entity(
    tableName = "track_cancelled_booking_highlights_entity",
    indices = [
        Index(value = ["booking_reservation_code"], unique = true, name = "ix_booking_reservation_code")
    ],
    foreignKeys = [ForeignKey(
        entity = BookingEntity::class,
        parentColumns = ["reservation_code"],
        childColumns = ["booking_reservation_code"],
        onDelete = ForeignKey.CASCADE
    )]
)
/**
 * The unique index allows at most one row per reservation code, and the foreign key requires a
 * booking with that reservation code to exist when a row is written.
 */
data class TrackCancelledBookingHighlightsEntity(
    @ColumnInfo(name = "_id") @PrimaryKey(autoGenerate = true) val id: Int,
    @ColumnInfo(name = "booking_reservation_code") val bookingReservationCode: String,
    @ColumnInfo(name = "count_cancel_highlights_visits") val countVisits: Int
)
