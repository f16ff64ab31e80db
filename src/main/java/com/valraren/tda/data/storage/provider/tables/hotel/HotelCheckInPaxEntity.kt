/*
 * Room row for one passenger of a hotel check-in, with guest details stored in one column through
 * GuestTable.
 */
package com.valraren.tda.data.storage.provider.tables.hotel

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.valraren.tda.data.storage.provider.tables.hotel.models.Guest
import app.hotel.guest.GuestTable

/**
 * The unique pair allows each pax id only once per check-in; the separate check_in_id index serves
 * foreign-key lookups, which the pair index cannot because it is led by pax_id. Deleting the
 * check-in removes its passengers.
 */
@Entity(
    tableName = "hotel_check_in_pax",
    indices = [
        Index(value = ["pax_id", "check_in_id"], unique = true, name = "hotel_check_in_pax_index"),
        Index(value = ["check_in_id"])
    ],
    foreignKeys = [ForeignKey(
        entity = HotelCheckInEntity2::class,
        parentColumns = arrayOf("id"),
        childColumns = arrayOf("check_in_id"),
        onDelete = ForeignKey.CASCADE
    )]
)
@TypeConverters(value = [GuestTable::class])
data class HotelCheckInPaxEntity(
    @ColumnInfo(name = "pax_id") val paxId: String,
    @ColumnInfo(name = "check_in_id") val checkInId: Int,
    @ColumnInfo(name = "guest") val guest: Guest
) {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Int = 0
}
