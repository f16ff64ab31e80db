/*
 * Room row for one hotel check-in, tying a command id to a booking's reservation code and storing
 * a country-code map in one column through StringMapConverter.
 */
package com.valraren.tda.data.storage.provider.tables.hotel

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.valraren.tda.data.storage.provider.tables.booking.BookingEntity
import app.typeconverters.StringMapConverter

/**
 * At most one row per reservation code and command id pair; deleting the booking cascades here and
 * onward to passengers and their saved fields.
 */
@Entity(
    tableName = "hotel_check_in",
    indices = [
        Index(value = ["reservation_code", "cmd_id"],
            unique = true,
            name = "hotel_check_in_unique_index")
    ],
    foreignKeys = [ForeignKey(
        entity = BookingEntity::class,
        parentColumns = arrayOf("reservation_code"),
        childColumns = arrayOf("reservation_code"),
        onDelete = ForeignKey.CASCADE
    )]
)
@TypeConverters(value = [StringMapConverter::class])
data class HotelCheckInEntity2(
    @ColumnInfo(name = "cmd_id") val cmdId: String,
    @ColumnInfo(name = "reservation_code") val bookingReference: String,
    @ColumnInfo(name = "country_codes") val countryCodes: Map<String, String>
) {
    // Left at 0, SQLite assigns the key; that generated value is what passenger rows store as
    // check_in_id.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Int = 0

    override fun toString(): String =
        "HotelCheckInEntity(cmdId=$cmdId, bookingReference=$bookingReference, countryCodes=$countryCodes)"
}
