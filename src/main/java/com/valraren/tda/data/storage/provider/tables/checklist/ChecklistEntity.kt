/*
 * Room entity for one checklist belonging to a booking through booking_reservation_code. Deleting
 * the booking cascades to its checklists, and the index on that column backs the DAO lookups by
 * reservation code.
 */
package com.valraren.tda.data.storage.provider.tables.checklist

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.valraren.tda.data.storage.provider.tables.booking.BookingEntity
import java.util.Date

@Entity(
    tableName = "checklist",
    foreignKeys = [ForeignKey(
        entity = BookingEntity::class,
        parentColumns = arrayOf("reservation_code"),
        childColumns = arrayOf("booking_reservation_code"),
        onDelete = ForeignKey.CASCADE
    )],
    indices = [Index(value = arrayOf("booking_reservation_code"))]
)
data class ChecklistEntity(

    @ColumnInfo(name = "booking_reservation_code")
    var bookingReservationCode: String,

    @ColumnInfo(name = "name")
    var name: String,

    @ColumnInfo(name = "creation_date")
    var creationDate: Date,

    @ColumnInfo(name = "is_default")
    var isDefault: Boolean,

    @ColumnInfo(name = "checklist_id")
    val checklistId: String
) {
    // Left at 0 so Room generates the _id on insert, which the DAO insert then returns.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var rowId: Long = 0
}
